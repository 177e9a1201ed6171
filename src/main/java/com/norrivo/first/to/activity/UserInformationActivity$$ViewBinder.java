/*
 * Fills the four text views of the user-information screen from the layout in source through
 * required, typed lookups, and unbind nulls them and drops the target.
 */
package com.norrivo.first.to.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class UserInformationActivity$$ViewBinder<T extends com.norrivo.first.to.activity.UserInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.norrivo.first.to.activity.UserInformationActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvUserId = finder.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
      // Looked up as a TextView, matching the field's declared type.
      target.llUserAccount = finder.findRequiredViewAsType(source, R.id.ll_user_account, "field 'llUserAccount'", TextView.class);
      target.tvUserPassword = finder.findRequiredViewAsType(source, R.id.tv_user_password, "field 'tvUserPassword'", TextView.class);
      target.tvPasswordChange = finder.findRequiredViewAsType(source, R.id.tv_password_change, "field 'tvPasswordChange'", TextView.class);
    }

    @Override
    public void unbind() {
        // After the first unbind the target is null, so any later call does nothing.
        if (target == null) {
            return;
        }
        target.tvUserId = null;
        target.llUserAccount = null;
        target.tvUserPassword = null;
        target.tvPasswordChange = null;
        target = null;
    }
  }
}
