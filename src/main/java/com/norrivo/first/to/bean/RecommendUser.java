/*
 * Answer for one recommended user: the BaseModel fields, the full User and the sentence shown on
 * the card. Both stay null until set.
 */
package com.norrivo.first.to.bean;

/**
 * Recommended user card with its sentence.
 */
public class RecommendUser extends BaseModel {
    private User user;
    private String sentence;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
