/*
 * Binds the lv_box field of ChatFragmentVpChats to the pull-to-refresh list found by id in the
 * source, and nulls it on unbind. bind delegates to ChatFragmentVpChatsUnbinder, whose constructor
 * performs the required lookup.
 */
package com.norrivo.first.to.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;

public class ChatFragmentVpChats$$ViewBinder<T extends ChatFragmentVpChats> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChatFragmentVpChatsUnbinder<>(target, finder, source);
    }

    protected static class ChatFragmentVpChatsUnbinder<T extends ChatFragmentVpChats> implements Unbinder {
        protected T target;

        protected ChatFragmentVpChatsUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Finder fails if the id is missing or the view is not a PullToRefreshListView.
            target.lv_box = finder.findRequiredViewAsType(source, R.id.fragment_vp_chats_lv, "field 'lv_box'", PullToRefreshListView.class);
        }

        @Override
        public void unbind() {
            // The first unbind clears both the field and target, so repeated calls return at once.
            if (target == null) {
                return;
            }
            target.lv_box = null;
            target = null;
        }
    }
}
