package com.norrivo.first.to.bean;

/**
 * One conversation row: the partner, the last message time and whether all is read (1).
 */
public class MsgBox {
    private UserBase userBaseEnglish;
    private int isRead;
    private String time;

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
