package com.norrivo.first.to.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change of the picture viewer: a page shrinks to 85% and fades to half as it moves out.
 */
public class CommPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
