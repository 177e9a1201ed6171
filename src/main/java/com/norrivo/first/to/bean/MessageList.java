/*
 * Holds one conversation's messages together with two text flags that shape the reply options. It
 * extends BaseModel, so it also carries whatever fields that base class defines. Nothing here
 * sorts or filters the list.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * One conversation. systemTime is the server's now in ms; showWriteMsgIntercept "1" allows only the paid reply.
 */
public class MessageList extends BaseModel {
    /**
     * Null until set. Each element's msgType decides which of its fields are filled.
     */
    private List<Message> listMsg;
    /**
     * A primitive long, so an answer that never set it reads 0 rather than null.
     */
    private long systemTime;
    private String showWriteMsgIntercept;
    /**
     * A text flag like showWriteMsgIntercept; no code here interprets it.
     */
    private String isShowSendVipByPraise;

    public List<Message> getListMsg() {
        return listMsg;
    }

    public void setListMsg(List<Message> listMsg) {
        this.listMsg = listMsg;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getShowWriteMsgIntercept() {
        return showWriteMsgIntercept;
    }

    public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
        this.showWriteMsgIntercept = showWriteMsgIntercept;
    }

    public String getIsShowSendVipByPraise() {
        return isShowSendVipByPraise;
    }

    public void setIsShowSendVipByPraise(String isShowSendVipByPraise) {
        this.isShowSendVipByPraise = isShowSendVipByPraise;
    }
}
