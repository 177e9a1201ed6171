/*
 * Shows the privacy policy web page under a titled screen. initViews picks one of two pages by the
 * device's default language and loads it into the bound WebView. It also installs a client that
 * keeps link clicks inside the same view. initData does nothing here.
 */
package com.norrivo.first.to.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseTitleActivity;
import com.jz.jiaoyou.R;

import java.util.Locale;

public class PrivacyPolicyActivity extends BaseTitleActivity {
    @BindView(R.id.wv_privacyp)
    WebView wvPrivacyp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regiter_privacyp;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.register_privacy_l);
    }

    @Override
    protected void initViews() {
        ivLeft.setImageResource(R.drawable.img_profile_back);
        // Only the language code is compared, so every Chinese locale, whatever its region, gets
        // the first page, and all other languages get the second.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            wvPrivacyp.loadUrl("http://www.app.example/datelove/privacypolicy.do?pid=10908");
        } else {
            wvPrivacyp.loadUrl("http://www.app.example/privacypolicy.do?pid=10901");
        }
        wvPrivacyp.setWebViewClient(new WebViewClient() {
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // By this point view.loadUrl has already started the new load, so returning true
                // marks the navigation as handled here.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }
}
