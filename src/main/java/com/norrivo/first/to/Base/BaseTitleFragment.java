/*
 * Builds each page from the shared fragment_base layout, inflating the subclass's getLayoutId()
 * into its content container and keeping the title and right-icon views. BaseFragment.onCreateView
 * calls createView before binding views and running the init hooks, so tvTitle and ivRight are
 * already set there and setTitle can be used from those hooks on.
 */
package com.norrivo.first.to.Base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.jiaoyou.R;

/**
 * A tab page under a title bar with a title and a right-hand icon.
 */
public abstract class BaseTitleFragment extends BaseFragment {
    protected TextView tvTitle;
    protected ImageView ivRight;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        // Attaching to the content container places the page layout inside it.
        inflater.inflate(getLayoutId(), (ViewGroup) view.findViewById(R.id.fragment_base_content), true);
        tvTitle = (TextView) view.findViewById(R.id.fragment_base_tv_title);
        ivRight = (ImageView) view.findViewById(R.id.fragment_base_iv_right);
        return view;
    }

    protected void setTitle(String title) {
        tvTitle.setText(title);
    }
}
