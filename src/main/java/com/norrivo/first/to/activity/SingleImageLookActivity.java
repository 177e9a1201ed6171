/*
 * Shows a single image: the URL comes in the url intent extra and is loaded with Glide into one
 * ImageView, scaled with fitCenter.
 */
package com.norrivo.first.to.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrivo.first.to.Base.BaseActivity;
import com.jz.jiaoyou.R;

public class SingleImageLookActivity extends BaseActivity {
    @BindView(R.id.iv_image_look)
    ImageView ivImageLook;

    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_imagelook;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (null != intent) {
            imageUrl = intent.getStringExtra("url");

        }
        // With no url extra, or an empty one, no load is started and the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(SingleImageLookActivity.this).load(imageUrl).fitCenter().into(ivImageLook);

        }

    }

    @Override
    protected void initData() {

    }

}
