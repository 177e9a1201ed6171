/*
 * Lets a new user register by choosing a gender and then an age, or leave for the login, privacy
 * policy or terms screens. onCreate finds the views and sends every clickable one to onClick. A
 * gender click opens an age dialog whose confirm calls register with "0" or "1". register posts
 * the form with OkHttpUtils. parseNetworkResponse stores and parses the raw reply, then onResponse
 * saves the session and calls routeAfterRegister to open the next screen. The loadingDialog field
 * is shared by register and both callbacks, so either the error path or the response path can
 * close it.
 */
package com.norrivo.first.to.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.bean.Register;
import com.norrivo.first.to.file.ImagePaths;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.AppsflyerUtils;
import com.norrivo.first.to.utils.CommonRequestUtil;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.jz.jiaoyou.R;
import com.library.dialog.OneWheelDialog;
import com.library.util.ActivityUtils;
import com.library.util.DialogShower;
import com.library.util.LogUtils;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends FragmentActivity implements View.OnClickListener {
    LinearLayout agreementContent;
    TextView maleButton, femaleButton, loginButton, agreementButton, privacyButton;
    /**
     * Holds the loading dialog; it is null until the first register call that finds a push token,
     * and is dismissed by whichever callback ends the request.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // made after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        // initViews must run before bindListeners, which dereferences the views it finds.
        initViews();
        bindListeners();
    }

    private void initViews() {
        maleButton = findViewById(R.id.registerMale);
        femaleButton = findViewById(R.id.registerFemale);
        loginButton = findViewById(R.id.registerLoginInTo);
        agreementButton = findViewById(R.id.RegisterAgreement);
        agreementContent = findViewById(R.id.register_agreement_content);
        privacyButton = findViewById(R.id.register_privacy);
        // setFlags replaces the paint's whole flag set with only the underline flag; the same call
        // is made on the privacy link below.
        agreementButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        privacyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
    }

    private void bindListeners() {
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Male sends gender "0" and female, the next case, sends "1". The dialog's confirm
            // button starts registration, and a null age is dropped without any message. Cancel
            // does nothing.
            case R.id.registerMale:
                DialogShower.showAgeSelectDialog(getSupportFragmentManager(), getString(R.string.select_age), getString(R.string.register), getString(R.string.cancel), false, new OneWheelDialog.OneWheelListener() {
                    @Override
                    public void onConfirm(View view, String age) {
                        if (age != null)
                            register("0", age);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
            case R.id.registerFemale:
                DialogShower.showAgeSelectDialog(getSupportFragmentManager(), getString(R.string.select_age), getString(R.string.register), getString(R.string.cancel), false, new OneWheelDialog.OneWheelListener() {
                    @Override
                    public void onConfirm(View view, String age) {
                        if (age != null)
                            register("1", age);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
            case R.id.registerLoginInTo:
                ActivityUtils.startActivity(this, LoginActivty.class, true);
                break;
            case R.id.register_privacy:
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.RegisterAgreement:
                Intent termsIntent = new Intent(this, UserTermsActivity.class);
                startActivity(termsIntent);
                break;
        }
    }

    /**
     * Posts gender, push token, platform info JSON and age as form parameters. When no push token
     * is stored, the method returns at once, so no dialog, request or message appears.
     */
    public void register(String gender, String age) {
        LogUtils.logError("WHC", "age" + age + "GENDER" + gender + "push" + PlatformInfoStore.getPushToken() + "pla" + PlatformInfoStore.getPlatformInfoJson());
        if (PlatformInfoStore.getPushToken() != null) {
            // The dialog is shown before the request starts, so both callbacks find something to
            // dismiss.
            loadingDialog = LoadingDialogHelper.showDefaultLoading(this);
            OkHttpUtils
                    .post()
                    .url("https://api.example:8092/loveapk_english/user/register.json")
                    .addParams("gender", gender)
                    .addParams("pushToken", PlatformInfoStore.getPushToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("age", age)
                    .build()
                    .execute(new Callback<Register>() {
                        @Override
                        public void onResponse(Register response, int id) {
                            handleRegisterResponse(response, id);
                        }

                        @Override
                        public Register parseNetworkResponse(Response response, int id) throws Exception {
                            return parseRegister(response, id);

                        }

                        // Reads the body once. A non-empty reply wipes the stored user info and
                        // saves the raw JSON before parsing it into a Register. An empty body
                        // yields null, which handleRegisterResponse skips apart from closing the
                        // dialog.
                        public Register parseRegister(Response response, int id) throws Exception {
                            Register register = null;
                            String resultJson = response.body().string();

                            if (!TextUtils.isEmpty(resultJson)) {
                                // Clearing happens before parsing, so the previous user data is
                                // gone even if parsing throws or the later success check fails.
                                UserInfoPrefs.clearUserInfo();
                                UserInfoPrefs.setQuestionUser(resultJson);
                                register = JSON.parseObject(resultJson, Register.class);
                            }
                            return register;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The dialog may never have been shown or may already be closed, hence
                            // both checks.
                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Any request or parse failure ends here with a logged exception and a
                            // short failure toast.
                            LogUtils.logError("LMF", "regist_result" + e.toString());
                            ToastUtils.showShort(RegisterActivity.this, getString(R.string.register_fail));

                        }

                        public void handleRegisterResponse(Register response, int id) {

                            if (response != null) {
                                LogUtils.logError("LMF", "regist_result 语音拦截" + response.getIsShowUploadAudioInformation());
                                LogUtils.logError("LMF", "regist_result 图片拦截" + response.getIsShowUploadImg());
                                // The cached photo and avatar files are deleted for every non-null
                                // reply, whether it succeeded or not.
                                File photoFile = new File(ImagePaths.photoPath);
                                photoFile.delete();
                                File avatarFile = new File(ImagePaths.avatarPath);
                                avatarFile.delete();
                                String isSucceed = response.getIsSucceed();
                                LogUtils.logError("LMF", "regist_result 图片拦截 isSucceed" + isSucceed);
                                // The server's message, when present, is toasted regardless of
                                // success.
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    ToastUtils.showShort(RegisterActivity.this, response.getMsg());
                                }
                                // Only isSucceed equal to exactly "1" counts as success. saveUser
                                // must run before routeAfterRegister, which reads the gender back
                                // from UserInfoPrefs. The token and request parameters are also
                                // refreshed before the next screen opens.
                                if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                    UserInfoPrefs.saveUser(response.getUserPandora());
                                    PlatformInfoStore.saveToken(response.getToken());
                                    CommonRequestUtil.initParamsDict();
                                    routeAfterRegister(response);
                                    AppsflyerUtils.appsFlyerRegister();
                                }
                            }
                            // This runs for both null and non-null replies, so the dialog closes
                            // even when nothing else happens.
                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        }
    }


    /**
     * Picks the next screen from two flags that count only when equal to "1". If both are set, or
     * only the image flag is, it opens PhotoInterCActivity. If only the audio flag is set, it
     * opens UpMeRecordActivity when the saved gender is "1" and PhotoInterCActivity otherwise. If
     * neither is set, it opens MainActivity with the extra "regist" = "regist_pager". Example:
     * image "0", audio "1", gender "1" leads to UpMeRecordActivity.
     */
    private void routeAfterRegister(Register response) {

        if (response.getIsShowUploadImg() != null && response.getIsShowUploadImg().equals("1") && response.getIsShowUploadAudioInformation() != null && response.getIsShowUploadAudioInformation().equals("1")) {
            ActivityUtils.startActivity(this, PhotoInterCActivity.class, true);
        } else if (response.getIsShowUploadAudioInformation() != null && response.getIsShowUploadAudioInformation().equals("1")) {
            LogUtils.logError("LMF", "regist_result 性别" + UserInfoPrefs.getGender());
            // The gender comes from the user saved by saveUser just before routing, not from the
            // button that was pressed.
            if (UserInfoPrefs.getGender().equals("1")) {
                LogUtils.logError("LMF", "regist_result 性别aaaaaa" + UserInfoPrefs.getGender());
                ActivityUtils.startActivity(this, UpMeRecordActivity.class, true);
            } else {
                ActivityUtils.startActivity(this, PhotoInterCActivity.class, true);
            }

        } else if (response.getIsShowUploadImg() != null && response.getIsShowUploadImg().equals("1")) {
            ActivityUtils.startActivity(this, PhotoInterCActivity.class, true);
        } else {
            ActivityUtils.startActivityWithExtra(this, MainActivity.class, true, "regist", "regist_pager");
        }
    }

}
