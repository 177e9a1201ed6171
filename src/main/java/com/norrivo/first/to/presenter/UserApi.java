/*
 * Sends the user and profile requests with OkHttpUtils and reports results to the UserView passed
 * in. Each request carries the stored token as a header and platform info as a form parameter.
 * Most parse the body with fastjson into a bean whose isSucceed of "1" marks success, then call a
 * matching show method on the view. loadNextUsers differs by taking the raw body through a
 * StringCallback and pulling the listUser array out by hand. followUser and blockUser post to a
 * URL supplied by the caller and echo a boolean back so the view can tell which action the call
 * was for.
 */
package com.norrivo.first.to.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norrivo.first.to.bean.BaseModel;
import com.norrivo.first.to.bean.RecommendUser;
import com.norrivo.first.to.bean.SayHello;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.bean.UserDetail;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserApi {
    /**
     * Target for every callback; all methods in this class report only through it.
     */
    private final UserView userView;

    public UserApi(UserView userView) {
        this.userView = userView;
    }

    /**
     * Blank arguments are replaced before sending: uid becomes an empty string, isRecord "0" and
     * sourceTag "1", so the server receives all three parameters.
     */
    public void loadUserInfo(String userId, String isRecord, String sourceTag) {
        System.out.println("platformInfo==="+PlatformInfoStore.getPlatformInfoJson());
        OkHttpUtils.post().url("https://api.example:8092/app/space/userInfo.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid",TextUtils.isEmpty(userId) ? "" : userId)
                .addParams("isRecord", TextUtils.isEmpty(isRecord) ? "0" : isRecord)
                .addParams("sourceTag", TextUtils.isEmpty(sourceTag) ? "1" : sourceTag)
                .build().execute(new Callback<UserDetail>() {
            @Override
            public UserDetail parseNetworkResponse(Response response, int id) throws Exception {
                String resultJson = response.body().string();
                UserDetail userDetail = null;
                if (!TextUtils.isEmpty(resultJson)) {
                    userDetail = JSON.parseObject(resultJson, UserDetail.class);
                }
                return userDetail;
            }

            // Failure reports the load error and then hides the spinner, as handleResult does, so
            // every path of this request ends in hideLoading.
            @Override
            public void onError(Call call, Exception e, int id) {
                userView.showLoadUsersError();
                userView.hideLoading();
            }

            @Override
            public void onResponse(UserDetail response, int id) {
                handleResult(response, id);
            }

            public void handleResult(UserDetail response, int id) {
                // An empty body parses to null and, like a failed answer, shows the load error
                String result = response == null ? null : response.getIsSucceed();
                if ("1".equals(result)) {
                    userView.showUserDetail(response);
                } else {
                    userView.showLoadUsersError();
                }
                userView.hideLoading();
            }
        });
    }

    /**
     * Sends a greeting to uId, with type going out as sayHelloType.
     */
    public void sayHello(String uId, String type) {
        OkHttpUtils.post().url("https://api.example:8092/app/msg/sayHello.json")
                .addHeader("token",PlatformInfoStore.getToken())
                .addParams("platformInfo",PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid",uId)
                .addParams("sayHelloType",type)
                .build()
                .execute(new Callback<SayHello>() {
                    @Override
                    public SayHello parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        SayHello sayHello = null;
                        if(!TextUtils.isEmpty(result)){
                            sayHello = JSON.parseObject(result,SayHello.class);
                        }
                        return sayHello;
                    }

                    // A network failure calls showSayHelloError, and the stack trace is printed to
                    // the log.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userView.showSayHelloError();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(SayHello response, int id) {
                        handleResult(response, id);
                    }

                    // A code of "1" passes the parsed SayHello to showSayHello, and an empty code
                    // calls showSayHelloError.
                    public void handleResult(SayHello response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result)) {
                                if (result.equals("1")) {
                                    userView.showSayHello(response);
                                }
                            } else {
                                userView.showSayHelloError();
                            }
                        }
                    }
                });

    }

    /**
     * Requests one page of users; page and pageSize are sent as decimal strings, for example page
     * 2 and size 20 as "2" and "20".
     */
    public void loadNextUsers(int page, int pageSize) {
        OkHttpUtils.post().url("https://api.example:8092/app/space/nextUsers.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("pageNum",String.valueOf(page))
                .addParams("pageSize",String.valueOf(pageSize))
                .build()
                .execute(new StringCallback(){

                    // These fields hold the last parse of this request; a new callback object is
                    // created per call, so separate loads never share them.
                    private String listUserJson;
                    private JSONObject jsonResult;
                    private List<User> users;

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userView.showLoadUsersError();
                        userView.hideLoading();
                    }

                    // The body is read as a JSON object, its listUser field is taken as text, and
                    // that text is then parsed again as an array of User. For example a body whose
                    // listUser holds user objects shows that list, while a missing or empty
                    // listUser, an unparsable body or an empty body all show the load error. Every
                    // branch ends with hideLoading.
                    public void handleResponse(String response, int id) {
                        if(!TextUtils.isEmpty(response)){
                            try {
                                jsonResult = JSON.parseObject(response); // a literal null gives null
                            } catch (JSONException e) { // an error page or an array
                                jsonResult = null;
                            }
                            listUserJson = jsonResult == null ? null : jsonResult.getString("listUser");
                            if(!TextUtils.isEmpty(listUserJson)){
                                users = JSON.parseArray(listUserJson, User.class);
                                userView.showNextUsers(users);
                                userView.hideLoading();
                            }else{
                                userView.showLoadUsersError();
                                userView.hideLoading();
                            }
                        }else{
                            userView.showLoadUsersError();
                            userView.hideLoading();
                        }
                    }
                });
    }


    /**
     * followUrl is chosen by the caller, so this request shape serves any endpoint taking
     * platformInfo and uid; isFollow is not sent and only tells the view which action finished or
     * failed.
     */
    public void followUser(String uId, final String followUrl, final boolean isFollow) {
        OkHttpUtils.post().url(followUrl)
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid",uId)
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        BaseModel baseModel = null;
                        if(!TextUtils.isEmpty(result)){
                            baseModel = JSON.parseObject(result,BaseModel.class);
                        }
                        return baseModel;
                    }

                    // Both branches pass isFollow through unchanged, so the view receives the same
                    // flag the caller gave.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("onError===="+isFollow);
                        if(isFollow){
                            userView.showFollowError(true);
                        }else{
                            userView.showFollowError(false);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        handleResult(response, id);
                    }

                    // Only a non-empty isSucceed of "1" reaches showFollowResult, again with the
                    // caller's flag.
                    public void handleResult(BaseModel response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result)&&"1".equals(result)) {
                                System.out.println("success===="+isFollow);
                                if(isFollow){
                                    userView.showFollowResult(true);
                                }else{
                                    userView.showFollowResult(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Works like followUser, posting to urlPullToBlack; isBlock is never sent and is only handed
     * back to showBlockResult or showBlockError.
     */
    public void blockUser(String uId, String urlPullToBlack, final boolean isBlock) {
        OkHttpUtils.post().url(urlPullToBlack)
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid",uId)
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        BaseModel baseModel = null;
                        if(!TextUtils.isEmpty(result)){
                            baseModel = JSON.parseObject(result,BaseModel.class);
                        }
                        return baseModel;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(isBlock){
                            userView.showBlockError(true);
                        }else{
                            userView.showBlockError(false);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        handleResult(response, id);
                    }

                    // A code of "1" calls showBlockResult with the same isBlock the caller passed
                    // in.
                    public void handleResult(BaseModel response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result)&&"1".equals(result)) {
                                System.out.println("success===="+isBlock);
                                if(isBlock){
                                    userView.showBlockResult(true);
                                }else{
                                    userView.showBlockResult(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks for recommended users with the fixed parameters type "0" and cycle "20000" and takes no
     * caller input.
     */
    public void loadRecommendUsers() {
        OkHttpUtils.post().url("https://api.example:8092/app/msg/getRecommendUser.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo",PlatformInfoStore.getPlatformInfoJson())
                .addParams("type",String.valueOf(0))
                .addParams("cycle",String.valueOf(20000))
                .build()
                .execute(new Callback<RecommendUser>() {
                    @Override
                    public RecommendUser parseNetworkResponse(Response response, int id) throws Exception {
                        String resultJson = response.body().string();
                        RecommendUser recommendUser = null;
                        if(!TextUtils.isEmpty(resultJson)){
                            recommendUser = JSON.parseObject(resultJson,RecommendUser.class);
                        }
                        return recommendUser;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RecommendUser response, int id) {
                        handleResult(response, id);
                    }

                    // Only a parsed bean with isSucceed "1" reaches showRecommendUser.
                    public void handleResult(RecommendUser response, int id) {
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result) && result.equals("1")) {
                                userView.showRecommendUser(response);
                            }
                        }
                    }
                });
    }
}
