/*
 * Puts the terms WebView from source into the activity's field through a required, typed lookup,
 * and unbind clears the field and drops the target.
 */
package com.norrivo.first.to.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class UserTermsActivity$$ViewBinder<T extends com.norrivo.first.to.activity.UserTermsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.norrivo.first.to.activity.UserTermsActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.wvUserterms = finder.findRequiredViewAsType(source, R.id.wv_userterms, "field 'wvUserterms'", WebView.class);
    }

    @Override
    public void unbind() {
        // After the first unbind the target is null, so any later call returns without touching
        // the activity.
        if (target == null) {
            return;
        }
        target.wvUserterms = null;
        target = null;
    }
  }
}
