/*
 * Binds the four view fields of SettingsActivity to their layout views through the Finder and
 * clears them again on unbind, following the same binder pattern as the other screens' binders.
 */
package com.norrivo.first.to.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends SettingsActivity> implements Unbinder {
    protected T target;

    /**
     * All four lookups are required, so a layout that lacks any of these ids, or uses another view
     * class for one of them, makes the bind fail.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rlSettingUserInfo = finder.findRequiredViewAsType(source, R.id.rl_setting_user_info, "field 'rlSettingUserInfo'", RelativeLayout.class);
      target.rlSettingAbout = finder.findRequiredViewAsType(source, R.id.rl_setting_about, "field 'rlSettingAbout'", RelativeLayout.class);
      target.btnSettingSwitch = finder.findRequiredViewAsType(source, R.id.btn_setting_switch, "field 'btnSettingSwitch'", Button.class);
      target.tvSettingVersion = finder.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        // The guard makes repeated unbind calls no-ops, and a non-null target gets all four fields
        // cleared before the reference is dropped.
        if (target == null) {
            return;
        }
        target.rlSettingUserInfo = null;
        target.rlSettingAbout = null;
        target.btnSettingSwitch = null;
        target.tvSettingVersion = null;
        target = null;
    }
  }
}
