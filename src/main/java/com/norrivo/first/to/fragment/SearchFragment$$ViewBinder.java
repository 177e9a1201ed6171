/*
 * Binds the search list and the header row of a SearchFragment to their layout views and releases
 * them: bind creates an unbinder whose constructor looks both up from the source, and unbind
 * clears both fields and its own target reference.
 */
package com.norrivo.first.to.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jz.jiaoyou.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new SearchViewUnbinder<>(target, finder, source);
    }

    protected static class SearchViewUnbinder<T extends SearchFragment> implements Unbinder {
        protected T target;

        protected SearchViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails if the id is absent from the source or has another type; the
            // quoted text names the field in that error.
            target.lv = finder.findRequiredViewAsType(source, R.id.pull_refresh_search_lv, "field 'lv'", PullToRefreshListView.class);
            target.relativeLayout = finder.findRequiredViewAsType(source, R.id.fragment_search_down, "field 'relativeLayout'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            if (target == null) {
                return;
            }
            target.lv = null;
            target.relativeLayout = null;
            target = null;
        }
    }
}
