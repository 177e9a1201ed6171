/*
 * Shows the user terms page in a WebView under a titled screen built by BaseTitleActivity. The
 * page is chosen by the device language, and links followed inside it load in the same WebView.
 */
package com.norrivo.first.to.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseTitleActivity;
import com.jz.jiaoyou.R;

import java.util.Locale;

public class UserTermsActivity extends BaseTitleActivity{

    @BindView(R.id.wv_userterms)
    WebView wvUserterms;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_regiter_userterms;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.register_userTerms);
    }

    @Override
    protected void initViews() {
        ivLeft.setImageResource(R.drawable.img_profile_back);
        // Only the language code is compared, so "zh_CN" and "zh_TW" both give "zh" and load the
        // Chinese page. Every other language loads the other page.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")){
            wvUserterms.loadUrl("http://www.terms.example/datelove/userTerms.do?pid=10908");
        }else {
            wvUserterms.loadUrl("http://www.terms.example/userTerms.do?pid=10908");
        }

        // Without this client, tapped links could be handed to another app. Loading the URL here
        // and returning true keeps navigation inside this WebView.
        wvUserterms.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void initData() {

    }

}
