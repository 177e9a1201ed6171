package com.norrivo.first.to.bean;

/**
 * Envelope of every server answer: isSucceed is "1" on success, msg is text to show.
 * The fields are public too, as UpImage's readers use them directly.
 */
public class BaseModel {
    public String isSucceed;
    public String msg;

    public String getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
