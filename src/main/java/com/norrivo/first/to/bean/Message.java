/*
 * Plain holder for one chat message as the server answer gives it. Every field is set through its
 * setter and read back unchanged, with no checks or defaults. Which fields carry data depends on
 * msgType alone: text fills content, a photo fills havePhoto, photoUrl and chatImage, and a voice
 * message fills audioUrl and audioTime.
 */
package com.norrivo.first.to.bean;

/**
 * One chat message from uid. msgType "4" text, "10" photo (havePhoto, photoUrl, chatImage), "7" voice (audioUrl, audioTime seconds).
 */
public class Message {
    private String uid;
    /**
     * Kept as text, so a check for a kind must compare against the strings "4", "10" and "7", not
     * against numbers.
     */
    private String msgType;
    private String content;
    private String createDate;
    /**
     * A primitive, so a message whose photo flag was never set reads false. Its getter is
     * getHavePhoto rather than isHavePhoto.
     */
    private boolean havePhoto;
    private String photoUrl;
    private Image chatImage;
    private String audioUrl;
    /**
     * Seconds kept as a string, so a player must parse it first, e.g. "12" for a twelve-second
     * clip.
     */
    private String audioTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean getHavePhoto() {
        return havePhoto;
    }

    public void setHavePhoto(boolean havePhoto) {
        this.havePhoto = havePhoto;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Image getChatImage() {
        return chatImage;
    }

    public void setChatImage(Image chatImage) {
        this.chatImage = chatImage;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }
}
