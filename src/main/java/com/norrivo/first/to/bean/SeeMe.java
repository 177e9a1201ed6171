package com.norrivo.first.to.bean;

/**
 * One visitor of my profile with the time of the last visit.
 */
public class SeeMe {
    private UserBase userBaseEnglish;
    private String time;

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
