/*
 * Binds the gridView field of FateFrament to the pull-to-refresh grid found by id in the source,
 * and nulls it on unbind. bind delegates to FateFramentUnbinder, whose constructor performs the
 * required lookup.
 */
package com.norrivo.first.to.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jz.jiaoyou.R;

public class FateFrament$$ViewBinder<T extends FateFrament> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FateFramentUnbinder<>(target, finder, source);
    }

    protected static class FateFramentUnbinder<T extends FateFrament> implements Unbinder {
        protected T target;

        protected FateFramentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Finder fails if the id is missing or the view is not a PullToRefreshGridView.
            target.gridView = finder.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'gridView'", PullToRefreshGridView.class);
        }

        @Override
        public void unbind() {
            // The first unbind clears the field and target, so later calls return at once.
            if (target == null) {
                return;
            }
            target.gridView = null;
            target = null;
        }
    }
}
