/*
 * Envelope for the own-profile answer: the BaseModel fields plus the full User read from
 * userEnglish.
 */
package com.norrivo.first.to.bean;

/**
 * Answer of the own profile.
 */
public class MyInfo extends BaseModel {
    private User userEnglish;

    public User getUserEnglish() {
        return userEnglish;
    }

    public void setUserEnglish(User userEnglish) {
        this.userEnglish = userEnglish;
    }
}
