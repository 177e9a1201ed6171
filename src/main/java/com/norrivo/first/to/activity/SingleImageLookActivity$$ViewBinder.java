/*
 * Binds SingleImageLookActivity's one image view through the Finder and nulls it again on unbind;
 * if iv_image_look is missing or is not an ImageView, the bind fails.
 */
package com.norrivo.first.to.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class SingleImageLookActivity$$ViewBinder<T extends SingleImageLookActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends SingleImageLookActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivImageLook = finder.findRequiredViewAsType(source, R.id.iv_image_look, "field 'ivImageLook'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Returns early when the binder is already unbound, so unbind may be called twice.
        if (target == null) {
            return;
        }
        target.ivImageLook = null;
        target = null;
    }
  }
}
