/*
 * One search hit: the user's UserBase and a text flag telling whether a greeting was already sent.
 */
package com.norrivo.first.to.bean;

/**
 * One search result; isSayHello is "1" once greeted.
 */
public class SearchUser {
    /**
     * Compare with the text "1". Any other value, null included, means the user has not been
     * greeted yet.
     */
    private String isSayHello;
    private UserBase userBaseEnglish;

    public String getIsSayHello() {
        return isSayHello;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }
}
