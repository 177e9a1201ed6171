/*
 * Posts chat requests to the message endpoints with OkHttpUtils and reports each outcome to the
 * MessageView given at construction. Every call attaches the stored token header and platform info
 * from PlatformInfoStore, then runs asynchronously. parseNetworkResponse reads the body and, when
 * it is not empty, maps it with fastjson into a bean. onResponse passes that bean, possibly null,
 * to a handleResult method that checks isSucceed against "1". Text messages and the list load send
 * their fields as form parameters, while photo and audio uploads send them as headers beside a
 * multipart file; nothing but the view is kept between calls, so requests may overlap.
 */
package com.norrivo.first.to.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.bean.BaseModel;
import com.norrivo.first.to.bean.MessageList;
import com.norrivo.first.to.bean.SendPhoto;
import com.norrivo.first.to.bean.WriteMsg;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class MessageApi {
    /**
     * Receives every loading, list and send callback; it is set once in the constructor and never
     * replaced.
     */
    private final MessageView messageView;

    public MessageApi(MessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * Fetches the message list for uId; isfirst decides whether a spinner is shown and is
     * forwarded unchanged to showMessages.
     */
    public void loadMessages(final String uId, boolean isfirst) {
        // Only the first load shows the spinner, yet hideLoading runs on every error and response,
        // so later loads also call hideLoading without a matching show.
        if (isfirst) {
            messageView.showLoading();
        }
        OkHttpUtils.post().url("https://api.example:8092/app/msg/getMsgList.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", uId)
                .build()
                .execute(new Callback<MessageList>() {
                    @Override
                    public MessageList parseNetworkResponse(Response response, int id) throws Exception {
                        String resultJson = response.body().string();
                        MessageList messageList = null;
                        // body().string() reads the whole body once; an empty body leaves the bean
                        // null instead of handing fastjson an empty text.
                        if (!TextUtils.isEmpty(resultJson)) {
                            messageList = JSON.parseObject(resultJson, MessageList.class);
                        }
                        return messageList;
                    }

                    // On failure the spinner is hidden and nothing else is reported to the view.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messageView.hideLoading();
                    }

                    @Override
                    public void onResponse(MessageList response, int id) {
                        handleResult(response, id);
                    }

                    // Messages are shown only when the bean exists, isSucceed is exactly "1" and
                    // listMsg holds at least one entry; for example isSucceed "1" with an empty
                    // listMsg just hides the spinner and calls no other view method.
                    public void handleResult(MessageList response, int id) {
                        messageView.hideLoading();
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (result != null && result.equals("1")) {
                                if (response.getListMsg() != null && response.getListMsg().size() > 0) {
                                    messageView.showMessages(response, isfirst);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts a message to uId, with type sent as writeMsgType and content as the message body, all
     * as form parameters.
     */
    public void sendMessage(String uId,String type,String content) {
        System.out.println("uid=="+uId+"==type=="+type+"===content=="+content);
        OkHttpUtils.post().url("https://api.example:8092/app/msg/writeMsg.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", uId)
                .addParams("writeMsgType", type)
                .addParams("content", content)
                .build()
                .execute(new Callback<WriteMsg>() {
                    @Override
                    public WriteMsg parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        WriteMsg writeMsg = null;
                        if (!TextUtils.isEmpty(result)) {
                            writeMsg = JSON.parseObject(result, WriteMsg.class);
                        }
                        return writeMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messageView.showSendError();
                    }

                    @Override
                    public void onResponse(WriteMsg response, int id) {
                        handleResult(response, id);
                    }

                    // Only isSucceed "1" counts as sent; a null bean, an empty code or any other
                    // code all end in showSendError, the same call used for network failures.
                    public void handleResult(WriteMsg response, int id) {
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getIsSucceed())) {
                                if (response.getIsSucceed().equals("1")) {
                                    messageView.showMessageSent(response);
                                } else {
                                    messageView.showSendError();
                                }
                            } else {
                                messageView.showSendError();
                            }
                        } else {
                            messageView.showSendError();
                        }
                    }
                });
    }

    /**
     * Uploads a chat photo to uid as a multipart part named "file", using the file's path as the
     * part's file name; file must not be null because getPath is called while the request is
     * built.
     */
    public void sendPhoto(String uid, File file) {
        OkHttpUtils.post().url("https://api.example:8092/app/msg/sendChatPhoto.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addHeader("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addHeader("recevUserId", uid)
                .addHeader("writeMsgType", "1")
                .addFile("file", file.getPath(), file)
                .build()
                .execute(new Callback<SendPhoto>() {
                    @Override
                    public SendPhoto parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        SendPhoto sendPhoto = null;
                        if (!TextUtils.isEmpty(result)) {
                            sendPhoto = JSON.parseObject(result, SendPhoto.class);
                        }
                        return sendPhoto;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("onError====");
                        System.out.println(e.toString());
                        e.printStackTrace();
                        messageView.showSendError();
                    }

                    @Override
                    public void onResponse(SendPhoto response, int id) {
                        handleResult(response, id);
                    }

                    // Success needs a non-empty isSucceed equal to "1" and passes the parsed
                    // SendPhoto to showPhotoSent; every other outcome, including a null bean,
                    // calls showSendError.
                    public void handleResult(SendPhoto response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result) && result.equals("1")) {
                                messageView.showPhotoSent(response);
                            } else {
                                messageView.showSendError();
                            }
                        } else {
                            messageView.showSendError();
                        }
                    }
                });
    }

    /**
     * Uploads a recorded clip: the file at the local path audioUrl is sent as part "file" under
     * the name fileName, and length goes out as the audioSecond header.
     */
    public void sendAudio(String uid, float length, String audioUrl, String fileName) {
        OkHttpUtils.post().url("https://api.example:8092/app/msg/sendAudioMsg.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addHeader("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addHeader("uid", uid)
                .addHeader("writeMsgType", "1")
                .addHeader("audioSecond", String.valueOf(Math.round(length)))
                .addFile("file", fileName, new File(audioUrl))
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
                        String resultJson = response.body().string();
                        BaseModel baseModel = null;
                        if (!TextUtils.isEmpty(resultJson)) {
                            baseModel = JSON.parseObject(resultJson, BaseModel.class);
                        }
                        return baseModel;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("onError=============");
                        messageView.showSendError();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        handleResult(response, id);
                    }

                    // showAudioSent takes no argument, so the parsed BaseModel is only checked for
                    // isSucceed "1" and then dropped; anything else calls showSendError.
                    public void handleResult(BaseModel response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                                messageView.showAudioSent();
                                System.out.println("onSuccess==========");
                            } else {
                                messageView.showSendError();
                            }
                        } else {
                            messageView.showSendError();
                        }
                    }
                });
    }
}
