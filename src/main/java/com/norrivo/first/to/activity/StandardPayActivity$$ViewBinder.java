/*
 * Binds StandardPayActivity's three plan buttons and its app bar back icon and title to the
 * layout, and clears them on unbind. The constructor looks up every view by id through the Finder,
 * and all five are required.
 */
package com.norrivo.first.to.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class StandardPayActivity$$ViewBinder<T extends StandardPayActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends StandardPayActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.bt_me_onemonth = finder.findRequiredViewAsType(source, R.id.bt_me_onemonth, "field 'bt_me_onemonth'", Button.class);
      target.bt_me_twomonth = finder.findRequiredViewAsType(source, R.id.bt_me_twomonth, "field 'bt_me_twomonth'", Button.class);
      target.bt_me_threemonth = finder.findRequiredViewAsType(source, R.id.bt_me_threemonth, "field 'bt_me_threemonth'", Button.class);
      target.iv_appbar_back = finder.findRequiredViewAsType(source, R.id.iv_appbar_back, "field 'iv_appbar_back'", ImageView.class);
      target.tv_appbar_title = finder.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        // A call on an already-unbound binder returns at once; otherwise all five fields and the
        // target are cleared, so the activity holds no views afterwards.
        if (target == null) {
            return;
        }
        target.bt_me_onemonth = null;
        target.bt_me_twomonth = null;
        target.bt_me_threemonth = null;
        target.iv_appbar_back = null;
        target.tv_appbar_title = null;
        target = null;
    }
  }
}
