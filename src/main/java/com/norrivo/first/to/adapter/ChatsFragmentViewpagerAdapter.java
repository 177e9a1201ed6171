/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, looked up by position.
 */
package com.norrivo.first.to.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Viewpager适配器
 */
public class ChatsFragmentViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * 传递进来的fragment
     *
     * @param fm
     * @param fragment
     */
    public ChatsFragmentViewpagerAdapter(FragmentManager fm,
                                         List<Fragment> fragment) {
        super(fm);
        this.fragments = fragment;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every page as unchanged, so replacing list
        // entries does not swap out pages that were already created.
        return super.getItemPosition(object);
    }
}
