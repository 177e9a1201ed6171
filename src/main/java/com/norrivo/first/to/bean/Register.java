/*
 * Registration answer: the BaseModel fields, the token for later calls, the created User, and two
 * text flags that tell which upload steps come next.
 */
package com.norrivo.first.to.bean;

/**
 * Answer of the registration: the new user, its token and which steps ("1") follow.
 */
public class Register extends BaseModel {
    private String token;
    private User userPandora;
    /**
     * Both step flags are text. A step follows only when its flag is "1", so any other value means
     * the step is skipped.
     */
    private String isShowUploadImg;
    private String isShowUploadAudioInformation;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUserPandora() {
        return userPandora;
    }

    public void setUserPandora(User userPandora) {
        this.userPandora = userPandora;
    }

    public String getIsShowUploadImg() {
        return isShowUploadImg;
    }

    public void setIsShowUploadImg(String isShowUploadImg) {
        this.isShowUploadImg = isShowUploadImg;
    }

    public String getIsShowUploadAudioInformation() {
        return isShowUploadAudioInformation;
    }

    public void setIsShowUploadAudioInformation(String isShowUploadAudioInformation) {
        this.isShowUploadAudioInformation = isShowUploadAudioInformation;
    }
}
