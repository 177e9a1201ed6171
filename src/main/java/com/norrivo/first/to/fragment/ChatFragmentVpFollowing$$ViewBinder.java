/*
 * Binds the lv field of ChatFragmentVpFollowing to the pull-to-refresh list found by id in the
 * source, and nulls it on unbind. bind delegates to ChatFragmentVpFollowingUnbinder, whose
 * constructor performs the required lookup.
 */
package com.norrivo.first.to.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;

public class ChatFragmentVpFollowing$$ViewBinder<T extends ChatFragmentVpFollowing> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChatFragmentVpFollowingUnbinder<>(target, finder, source);
    }

    protected static class ChatFragmentVpFollowingUnbinder<T extends ChatFragmentVpFollowing> implements Unbinder {
        protected T target;

        protected ChatFragmentVpFollowingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Finder fails if the id is missing or the view is not a PullToRefreshListView; the
            // quoted name labels that failure.
            target.lv = finder.findRequiredViewAsType(source, R.id.fragment_vp_following_lv, "field 'lv'", PullToRefreshListView.class);
        }

        @Override
        public void unbind() {
            // The first unbind clears the field and target, so later calls return at once.
            if (target == null) {
                return;
            }
            target.lv = null;
            target = null;
        }
    }
}
