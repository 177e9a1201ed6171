/*
 * Shows the stored password beside an input for a new one, and the save button posts the change
 * with the token and platform info. changePassword reads the new text into newPassword and sends
 * the request. ChangePwdCallback then parses the reply into ChangePwdBean, and handleResult
 * applies it. On success, handleResult writes that same value to the screen and to UserInfoPrefs
 * before closing. initViews and initData, overridden from the base class, set up the labels and
 * the listeners on the input and button.
 */
package com.norrivo.first.to.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.bean.ChangePwdBean;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.jz.jiaoyou.R;
import com.library.util.LogUtils;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePwdActivity extends BaseTitleActivity {

    @BindView(R.id.tv_change_original_pwd)
    TextView tvChangeOriginalPwd;
    @BindView(R.id.tv_change_new_pwd)
    EditText tvChangeNewPwd;
    @BindView(R.id.bu_change_savepwd)
    Button buChangeSavepwd;
    @BindView(R.id.tv_newpassword)
    TextView tv_newpassword;

    /**
     * Shared between changePassword and handleResult: each click overwrites it, so a reply is
     * applied with the text read by the latest click.
     */
    String newPassword;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.profile_settgings);
    }

    @Override
    protected void initViews() {
        ivLeft.setImageResource(R.drawable.img_profile_back);

        tvChangeOriginalPwd.setText(UserInfoPrefs.getPassword());

        // Only for an English default locale is the label rebuilt from two strings joined by six
        // spaces; other languages keep the layout's text.
        if (Locale.getDefault().getLanguage().equals("en")) {
            tv_newpassword.setText(getString(R.string.settings_npassa)+"      "+getString(R.string.settings_password));
        }
    }

    @Override
    protected void initData() {
        tvChangeNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvChangeNewPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consume the Enter key
                boolean consumed;
                // Returns true only for a non-null Enter key event, so that key is swallowed;
                // editor actions arriving with a null event fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    consumed = true;
                } else {
                    consumed = false;
                }
                return consumed;
            }
        });
        buChangeSavepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
    }
    private void changePassword() {
        newPassword = tvChangeNewPwd.getText().toString();
        // Length must exceed six, so a seven-character entry like "abcdefg" is sent, while
        // "abcdef" or an empty field only shows the hint toast.
        if (!TextUtils.isEmpty(newPassword) && newPassword.length() > 6) {
            // Sends the stored current password alongside the new one; the request runs
            // asynchronously and its outcome arrives through ChangePwdCallback.
            OkHttpUtils.post().url("https://server.example:8092/loveapk_english/setting/modifyPwd.json").addHeader("token", PlatformInfoStore.getToken())
                    .addParams("password",UserInfoPrefs.getPassword()).addParams("newPassword",newPassword)
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build().execute(new ChangePwdCallback());
        } else {
            ToastUtils.showShort(this, getString(R.string.settings_npasswordhiti));
        }
    }

    private class ChangePwdCallback extends Callback<ChangePwdBean> {

        @Override
        public void onResponse(ChangePwdBean response, int id) {
            handleResult(response, id);
        }

        @Override
        public ChangePwdBean parseNetworkResponse(Response response, int id) throws Exception {
            return parseResponse(response, id);
        }

        /**
         * Reads the body once as text; an empty body yields null, which handleResult ignores
         * without any toast.
         */
        public ChangePwdBean parseResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            if (!TextUtils.isEmpty(resultJson)) {
                return JSON.parseObject(resultJson, ChangePwdBean.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged, so the user sees no message and stays on the screen.
            LogUtils.logError("LMF", "修改密码error" + e.toString());
        }

        public void handleResult(ChangePwdBean response, int id) {
            // With a missing success flag the server message is still toasted; a null response
            // shows nothing.
            if (response != null && response.getIsSucceed() != null) {
                // Only the exact string "1" counts as success: the label, stored password and
                // input are updated before the activity finishes, while any other value just
                // toasts the message.
                if (response.getIsSucceed().equals("1")) {
                    tvChangeOriginalPwd.setText(newPassword);
                    tvChangeNewPwd.setText("");
                    UserInfoPrefs.setPassword(newPassword);
                    ToastUtils.showShort(ChangePwdActivity.this,response.getMsg());
                    finish();
                } else {
                    ToastUtils.showShort(ChangePwdActivity.this,response.getMsg());
                }
            }else if (response != null) {
                ToastUtils.showShort(ChangePwdActivity.this,response.getMsg());
            }

        }
    }
}
