/*
 * Pairs one grid cell's greeting flag with that user's base data in userBaseEnglish. Both are
 * plain fields with a getter and setter and no checks.
 */
package com.norrivo.first.to.bean;

/**
 * One cell of the fate grid; isSayHello is "1" once greeted.
 */
public class FateUser {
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
