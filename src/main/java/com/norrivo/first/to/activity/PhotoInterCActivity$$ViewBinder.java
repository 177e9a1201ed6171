/*
 * Binds the upload trigger TextView into a PhotoInterCActivity and clears it on unbind. The lookup
 * fails with an exception if inter_up_photo is missing or not a TextView, and a second unbind
 * returns early.
 */
package com.norrivo.first.to.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class PhotoInterCActivity$$ViewBinder<T extends PhotoInterCActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new PhotoInterCActivity$$ViewBinder.PhotoInterUnbinder(target, finder, source);
    }

    protected static class PhotoInterUnbinder<T extends PhotoInterCActivity> implements Unbinder {
        protected T target;

        protected PhotoInterUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.inter_up_photo = finder.findRequiredViewAsType(source, R.id.inter_up_photo, "field 'inter_up_photo'", TextView.class);
        }

        @Override
        public void unbind() {
            if (target == null) {
                return;
            }
            target.inter_up_photo = null;
            target = null;
        }
    }
}
