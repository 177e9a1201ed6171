/*
 * Binds the WebView of PrivacyPolicyActivity in the Butter Knife style. bind creates a
 * ViewUnbinder whose constructor finds the required view by id and assigns it to the activity's
 * field. unbind nulls that field and the stored activity.
 */
package com.norrivo.first.to.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class PrivacyPolicyActivity$$ViewBinder<T extends PrivacyPolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends PrivacyPolicyActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.wvPrivacyp = finder.findRequiredViewAsType(source, R.id.wv_privacyp, "field 'wvPrivacyp'", WebView.class);
    }

    @Override
    public void unbind() {
        // Returns early on a repeated unbind, because target was cleared by the first call.
        if (target == null) {
            return;
        }
        target.wvPrivacyp = null;
        target = null;
    }
  }
}
