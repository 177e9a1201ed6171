/*
 * Binds the pager view of PictureLookActivity in the Butter Knife style. bind builds a
 * ViewUnbinder whose constructor looks up the required view by id and stores it in the activity's
 * field. unbind later clears that field and the held activity.
 */
package com.norrivo.first.to.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class PictureLookActivity$$ViewBinder<T extends PictureLookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends PictureLookActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mViewPager = finder.findRequiredViewAsType(source, R.id.pic_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds target already null and returns without touching the
        // activity.
        if (target == null) {
            return;
        }
        target.mViewPager = null;
        target = null;
    }
  }
}
