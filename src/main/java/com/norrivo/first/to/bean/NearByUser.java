/*
 * One row of the nearby list: the partner's UserBase plus two strings. Distance is already
 * formatted for display, and isSayHello is a flag.
 */
package com.norrivo.first.to.bean;

/**
 * One nearby user with the distance as display text.
 */
public class NearByUser {
    /**
     * Shown as it arrives, so no unit conversion or rounding happens here.
     */
    private String distance;
    /**
     * Kept as a string, so it must be compared as text, not read as a boolean.
     */
    private String isSayHello;
    private UserBase userBaseEnglish;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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
