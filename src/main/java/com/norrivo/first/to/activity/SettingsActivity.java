/*
 * Settings screen with a title bar that shows the installed app version and offers three actions.
 * One row opens the user information screen, one shows an about dialog, and a button opens a
 * switch dialog that leads back to login. initViews fills in the back icon and the version text,
 * and initData makes this activity the click handler for all three.
 */
package com.norrivo.first.to.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.jz.jiaoyou.R;
import com.library.dialog.ClickListener;
import com.library.dialog.TwoActionListener;
import com.library.util.DialogShower;

public class SettingsActivity extends BaseTitleActivity implements View.OnClickListener {


    @BindView(R.id.rl_setting_user_info)
    RelativeLayout rlSettingUserInfo;
    @BindView(R.id.rl_setting_about)
    RelativeLayout rlSettingAbout;
    @BindView(R.id.btn_setting_switch)
    Button btnSettingSwitch;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.profile_settgings);
    }

    @Override
    protected void initViews() {
        // ivLeft is inherited from BaseTitleActivity; only its image is set here.
        ivLeft.setImageResource(R.drawable.img_profile_back);
        PackageManager packageManager = getPackageManager();
        try {
            // Flags of 0 request only basic package data, which is enough for versionName.
            // Example: a versionName of 2.1 is shown as v2.1. On NameNotFoundException the version
            // text keeps its layout default.
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            tvSettingVersion.setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        rlSettingUserInfo.setOnClickListener(this);
        rlSettingAbout.setOnClickListener(this);
        btnSettingSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_user_info:
                startActivity(new Intent(SettingsActivity.this, UserInformationActivity.class));
                break;
            case R.id.rl_setting_about:
                // The about dialog shows the settings_mail text with a single button, and its
                // cancel callback does nothing.
                DialogShower.showSingleButtonDialog(getSupportFragmentManager(), getString(R.string.profile_settgings_about),
                        getString(R.string.settings_mail), null, false, new ClickListener() {
                            @Override
                            public void onCancel(View view) {

                            }
                        });
                break;
            case R.id.btn_setting_switch:
                // In this dialog the logout path is onCancel: it clears the stored avatar URL,
                // opens LoginActivty and finishes the settings screen. onConfirm does nothing
                // here.
                DialogShower.showDoubleButtonDialog(getSupportFragmentManager(),
                        getString(R.string.profile_settgings_btn),
                        getString(R.string.settings_switch_text), null, null, false, new TwoActionListener() {
                            @Override
                            public void onCancel(View view) {
                                Intent loginIntent=new Intent(SettingsActivity.this, LoginActivty.class);
                                UserInfoPrefs.setAvatarUrl(null);
                                startActivity(loginIntent);
                                finish();
                            }

                            @Override
                            public void onConfirm(View view) {

                            }
                        });
                break;


        }
    }
}
