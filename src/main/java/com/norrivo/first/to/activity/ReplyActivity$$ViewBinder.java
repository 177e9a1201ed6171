/*
 * Binds ReplyActivity's six purchase buttons and its back image to the activity's fields in the
 * Butter Knife style. bind builds a ViewUnbinder whose constructor looks up each required view by
 * id and casts it to Button or ImageView. unbind nulls the same seven fields and drops the
 * activity reference. Any field added to the activity with @BindView needs a matching lookup here
 * and a matching null in unbind.
 */
package com.norrivo.first.to.activity;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ReplyActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails the whole bind when a view with this id is missing or has
      // another type. The quoted field name is used in that failure's message.
      target.btStandOnemonth = finder.findRequiredViewAsType(source, R.id.bt_stand_onemonth, "field 'btStandOnemonth'", Button.class);
      target.btStandTwomonth = finder.findRequiredViewAsType(source, R.id.bt_stand_twomonth, "field 'btStandTwomonth'", Button.class);
      target.btVipOnemonth = finder.findRequiredViewAsType(source, R.id.bt_vip_onemonth, "field 'btVipOnemonth'", Button.class);
      target.btStandThreemonth = finder.findRequiredViewAsType(source, R.id.bt_stand_threemonth, "field 'btStandThreemonth'", Button.class);
      target.btVipTwomonth = finder.findRequiredViewAsType(source, R.id.bt_vip_twomonth, "field 'btVipTwomonth'", Button.class);
      target.btVipThreemonth = finder.findRequiredViewAsType(source, R.id.bt_vip_threemonth, "field 'btVipThreemonth'", Button.class);
      target.iv_appbar_back = finder.findRequiredViewAsType(source, R.id.iv_appbar_back, "field 'iv_appbar_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Once target is cleared, further unbind calls return early.
        if (target == null) {
            return;
        }
        target.btStandOnemonth = null;
        target.btStandTwomonth = null;
        target.btVipOnemonth = null;
        target.btStandThreemonth = null;
        target.btVipTwomonth = null;
        target.btVipThreemonth = null;
        target.iv_appbar_back = null;
        target = null;
    }
  }
}
