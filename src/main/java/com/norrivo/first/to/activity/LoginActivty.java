/*
 * Shows a login form prefilled with any saved account and password, and either opens registration
 * or posts the credentials to the login endpoint. The request carries platform info and the push
 * token from PlatformInfoStore. LoginCallback parses the body into a LoginEntity; on success it
 * stores the user and token, initializes the shared request parameters and opens MainActivity. The
 * server's message, if any, is shown as a toast.
 */
package com.norrivo.first.to.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseNoHeadActivity;
import com.norrivo.first.to.bean.LoginEntity;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.CommonRequestUtil;
import com.jz.jiaoyou.R;
import com.library.util.LogUtils;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：登陆页面
 */
public class LoginActivty extends BaseNoHeadActivity implements View.OnClickListener {
    @BindView(R.id.loginTilte)
    TextView loginTilte;

    @BindView(R.id.loginUserAccount)
    EditText loginUserAccount;

    @BindView(R.id.loginUserPassword)
    EditText loginUserPassword;

    @BindView(R.id.loginUserRegister)
    TextView loginUserRegister;

    @BindView(R.id.loginUserLoginTo)
    TextView loginUserLoginTo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        //如果前面填过了，进行提示
        if (UserInfoPrefs.getUsername() != null) {
            // Each field is filled only when its saved value is non-null, so with nothing saved
            // both inputs stay empty.
            loginUserAccount.setText(UserInfoPrefs.getUsername());
        }
        if (UserInfoPrefs.getPassword() != null) {
            loginUserPassword.setText(UserInfoPrefs.getPassword());
        }
    }

    @Override
    protected void initData() {
        loginUserRegister.setOnClickListener(this);
        loginUserLoginTo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginUserRegister:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                // This screen finishes when moving to registration, so pressing back in
                // RegisterActivity does not return here.
                finish();
                break;
            case R.id.loginUserLoginTo:
                login();
                break;
        }
    }

    /**
     * 进行登陆操作
     */
    private void login() {
        // Empty account or password text still passes this check and is posted; the server's reply
        // decides the outcome.
        if ((loginUserAccount.getText() != null) && (loginUserPassword.getText() != null)) {
            OkHttpUtils.post()
                    .url("https://app-server.example:8092/loveapk_english/user/login.json")
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("pushToken", PlatformInfoStore.getPushToken())
                    .addParams("account", loginUserAccount.getText().toString())
                    .addParams("password", loginUserPassword.getText().toString())
                    .build()
                    .execute(new LoginCallback());
        }
    }


    /**
     * 登陆的Call back
     */
    public class LoginCallback extends Callback {


        //响应成功解析
        @Override
        public void onResponse(Object o, int id) {
            // The cast relies on parseNetworkResponse returning a LoginEntity or null, which is
            // what parseLoginResponse produces.
            handleLoginResult((LoginEntity) o, id);

        }

        //网络请求解析
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseLoginResponse(response, id);
        }

        //解析响应
        public LoginEntity parseLoginResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            // An empty body yields null, which handleLoginResult then ignores without showing any
            // toast.
            if (!TextUtils.isEmpty(resultJson)) {
                return JSON.parseObject(resultJson, LoginEntity.class);
            } else {
                return null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Request failures land here and show the generic login-failure text rather than a
            // server message.
            ToastUtils.showShort(LoginActivty.this, getString(R.string.login_fail));
        }

        public void handleLoginResult(LoginEntity response, int id) {
            LogUtils.logError("LMF", "login 的response" + response);
            if (response != null) {
                String isSucceed = response.getIsSucceed();
                // Only isSucceed equal to "1" counts as success; the user and token are stored
                // before initParamsDict runs and before MainActivity starts.
                if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                    UserInfoPrefs.saveUser(response.userEnglish);
                    PlatformInfoStore.saveToken(response.token);
                    CommonRequestUtil.initParamsDict();
                    Intent intent = new Intent(LoginActivty.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                // The message toast is shown for success and failure alike, after any navigation
                // has been started.
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(LoginActivty.this, response.getMsg());
                }
            }
        }
    }

}
