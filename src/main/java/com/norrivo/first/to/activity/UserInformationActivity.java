/*
 * Shows the stored user id, username and password in three text views and opens ChangePwdActivity
 * when the change-password text is tapped. BaseTitleActivity calls the overridden hooks to get the
 * layout id, the title text and the view and data setup.
 */
package com.norrivo.first.to.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.jz.jiaoyou.R;

public class UserInformationActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.ll_user_account)
    TextView llUserAccount;
    @BindView(R.id.tv_user_password)
    TextView tvUserPassword;
    @BindView(R.id.tv_password_change)
    TextView tvPasswordChange;
    @Override
    protected int getLayoutId() {
        return R.layout.actvity_user_information;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.settgings_userInfo_title);
    }

    @Override
    protected void initViews() {
        ivLeft.setImageResource(R.drawable.img_profile_back);
        // Each value is read from UserInfoPrefs at the moment initViews runs.
        tvUserId.setText(UserInfoPrefs.getUid());
        llUserAccount.setText(UserInfoPrefs.getUsername());
        tvUserPassword.setText(UserInfoPrefs.getPassword());
    }

    @Override
    protected void initData() {
        // This is the only view given this listener, so onClick handles just one id.
        tvPasswordChange.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_password_change:
                // Opens the password-change screen and leaves this one on the back stack, since
                // finish is not called.
                startActivity(new Intent(this,ChangePwdActivity.class));
                break;
        }
    }
}
