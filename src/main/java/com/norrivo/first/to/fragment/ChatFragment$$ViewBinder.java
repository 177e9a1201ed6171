/*
 * Binds the four view fields of ChatFragment to views found by id in the given source, and clears
 * them again on unbind. bind hands all the work to ChatFragmentUnbinder, whose constructor
 * performs the lookups. The returned Unbinder is the only handle the caller needs to release those
 * references later.
 */
package com.norrivo.first.to.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment>        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChatFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so unbind can null its fields; target itself is set to null on the first
     * unbind.
     */
    protected static class ChatFragmentUnbinder<T extends ChatFragment> implements Unbinder {
        protected T target;

        protected ChatFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: Finder fails if the id is missing or the view has another
            // type, and the quoted field name identifies the field in that failure.
            target.vp = finder.findRequiredViewAsType(source, R.id.chat_vp, "field 'vp'", ViewPager.class);
            target.tv_chat = finder.findRequiredViewAsType(source, R.id.fragment_chat_tv, "field 'tv_chat'", TextView.class);
            target.tv_following = finder.findRequiredViewAsType(source, R.id.fragment_following_tv, "field 'tv_following'", TextView.class);
            target.tv_indicator = finder.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
        }

        @Override
        public void unbind() {
            // After the first unbind target is null, so any later call returns at once.
            if (target == null) {
                return;
            }
            target.vp = null;
            target.tv_chat = null;
            target.tv_following = null;
            target.tv_indicator = null;
            target = null;
        }
    }
}
