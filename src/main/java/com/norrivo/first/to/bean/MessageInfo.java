/*
 * Holds one page of the conversation list: the unread total as text and one MsgBox row for each
 * conversation, giving the partner, the last time and the read flag.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Page of conversations with the total count of unread messages.
 */
public class MessageInfo {
    private String unreadMsg;
    /**
     * Null until setListMsgBox is called, so callers that iterate it need to check for that first.
     */
    private List<MsgBox> listMsgBox;

    public String getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(String unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public List<MsgBox> getListMsgBox() {
        return listMsgBox;
    }

    public void setListMsgBox(List<MsgBox> listMsgBox) {
        this.listMsgBox = listMsgBox;
    }
}
