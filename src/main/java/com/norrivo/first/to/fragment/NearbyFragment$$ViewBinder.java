/*
 * Binds the pull-to-refresh list of a NearbyFragment to its layout view and releases it again:
 * bind creates an unbinder whose constructor does the lookup, and unbind clears the field.
 */
package com.norrivo.first.to.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new NearbyViewUnbinder<>(target, finder, source);
    }

    protected static class NearbyViewUnbinder<T extends NearbyFragment> implements Unbinder {
        protected T target;

        protected NearbyViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.nearby_lv = finder.findRequiredViewAsType(source, R.id.nearby_lv, "field 'nearby_lv'", PullToRefreshListView.class);
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and returns, so repeated calls do nothing.
            if (target == null) {
                return;
            }
            target.nearby_lv = null;
            target = null;
        }
    }
}
