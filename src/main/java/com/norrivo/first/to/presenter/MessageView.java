/*
 * Screen callbacks that MessageApi drives: a spinner pair around list loads, the loaded list, one
 * result method per kind of send, and a shared send error.
 */
package com.norrivo.first.to.presenter;

import com.norrivo.first.to.bean.MessageList;
import com.norrivo.first.to.bean.SendPhoto;
import com.norrivo.first.to.bean.WriteMsg;

public interface MessageView {
    void showMessages(MessageList messageList,boolean isfirst);
    void showSendError();
    void showMessageSent(WriteMsg writeMsg);
    void showAudioSent();
    void showLoading();
    void hideLoading();
    void showPhotoSent(SendPhoto sendPhoto);
}
