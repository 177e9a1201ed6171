/*
 * Gives a ViewPager a fixed list of PhotoViews. instantiateItem adds the view for a position to
 * the container and returns that view as the page key. isViewFromObject matches the key by
 * identity, and destroyItem removes the view again. The same view objects are re-added whenever a
 * page comes back.
 */
package com.norrivo.first.to.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;

import java.util.List;

/**
 * One page per PhotoView, in list order; the views are made (and loaded) by the caller.
 */
public class PicturePagerAdapter extends PagerAdapter {
    private List<PhotoView> views;

    public PicturePagerAdapter(List<PhotoView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
