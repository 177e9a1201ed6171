/*
 * Shows the logged-in user's stored nickname, age, area and monologue under the title bar. The
 * values are filled once in initViews, and initData loads nothing.
 */
package com.norrivo.first.to.activity;

import android.widget.TextView;

import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.jz.jiaoyou.R;

/**
 * The user's own profile details, as stored with UserInfoPrefs.
 */
public class ProfileMeActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_me;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.profile_me_title);
    }

    @Override
    protected void initViews() {
        // ivLeft is set here because BaseActivity.onCreate calls setContentView, which looks up
        // the bar, before initViews.
        ivLeft.setImageResource(R.drawable.img_profile_back);
        ((TextView) findViewById(R.id.tv_profile_me_nickname)).setText(UserInfoPrefs.getNickname());
        ((TextView) findViewById(R.id.tv_profile_me_age)).setText(UserInfoPrefs.getAge());
        ((TextView) findViewById(R.id.tv_profile_me_area)).setText(UserInfoPrefs.getProvinceName());
        ((TextView) findViewById(R.id.tv_profile_me_monologue)).setText(UserInfoPrefs.getMonologue());
    }

    @Override
    protected void initData() {

    }
}
