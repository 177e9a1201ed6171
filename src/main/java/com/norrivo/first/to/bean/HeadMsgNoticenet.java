/*
 * Plain holder of the header notice's fields, with getters and setters. The int fields read 0
 * until set, so a new object has noticeType 0, which the class comment calls none, and a null
 * message.
 */
package com.norrivo.first.to.bean;

/**
 * Header banner notice: noticeType 0 none, 1 unread messages (unreadMsg), 2 a user to look at (remoteUserId).
 */
public class HeadMsgNoticenet {
    private int noticeType;
    private String message;
    private int unreadMsg;
    private int remoteUserId;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public int getRemoteUserId() {
        return remoteUserId;
    }

    public void setRemoteUserId(int remoteUserId) {
        this.remoteUserId = remoteUserId;
    }
}
