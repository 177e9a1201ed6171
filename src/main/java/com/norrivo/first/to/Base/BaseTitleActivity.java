/*
 * Wraps each subclass layout in a shared title-bar layout. BaseActivity.onCreate calls
 * setContentView with getLayoutId(). This override inflates activity_base, puts the subclass
 * layout in its content container, looks up the bar views and sets the title. Later
 * Activity.setTitle calls reach the bar text through onTitleChanged.
 */
package com.norrivo.first.to.Base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.jiaoyou.R;

/**
 * A screen under a title bar: the bar shows getTitleText() (or a later setTitle), the left icon closes the screen.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected ImageView ivLeft;
    protected TextView tvTitle;
    protected TextView tvRight;

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is not set directly; it is inflated into the base layout's content
        // container below.
        super.setContentView(R.layout.activity_base);
        ViewGroup content = (ViewGroup) findViewById(R.id.activity_base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        ivLeft = (ImageView) findViewById(R.id.activity_base_iv_left);
        tvTitle = (TextView) findViewById(R.id.activity_base_tv_title);
        tvRight = (TextView) findViewById(R.id.activity_base_tv_right);
        // This setTitle call fills tvTitle through onTitleChanged, which works only because the
        // bar views were looked up just before.
        setTitle(getTitleText());
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Skips title changes that arrive before setContentView has looked up the bar views.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected abstract String getTitleText();
}
