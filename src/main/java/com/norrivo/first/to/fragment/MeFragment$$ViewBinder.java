/*
 * Binds MeFragment's view fields to the views in a layout source by resource id, and releases them
 * again. bind does no lookup itself: it builds a ViewBinderUnbinder, whose constructor finds each
 * view with the Finder and casts it to the field's declared type. The same object is returned as
 * the Unbinder, and its unbind clears exactly the fields the constructor set. The fragment must
 * not touch these fields before bind or after unbind.
 */
package com.norrivo.first.to.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;
import com.library.widgets.CircleImageView;
import com.library.widgets.HorizontalListView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // Binding happens as a side effect of this construction, so the returned Unbinder already
        // holds the target with all fields filled.
        return new ViewBinderUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so that unbind can reach the same fields later; target is null once unbind
     * has run.
     */
    protected static class ViewBinderUnbinder<T extends MeFragment> implements Unbinder {
        protected T target;

        /**
         * Lookups run in field order, and each one is a required lookup. If a view id is absent
         * from the source, or its view is not of the given class, the library raises an error that
         * quotes the description string, and the fields after it stay unset.
         */
        protected ViewBinderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The third argument only names the field in the library's error message; it has no
            // effect on the lookup.
            target.llMeInformation = finder.findRequiredViewAsType(source, R.id.ll_me_information, "field 'llMeInformation'", LinearLayout.class);
            target.ll_me_service_detail = finder.findRequiredViewAsType(source, R.id.ll_me_service_detail, "field 'll_me_service_detail'", RelativeLayout.class);
            target.ll_me_vip_detail = finder.findRequiredViewAsType(source, R.id.ll_me_vip_detail, "field 'll_me_vip_detail'", RelativeLayout.class);
            target.imMeMaleSex = finder.findRequiredViewAsType(source, R.id.im_me_male, "field 'imMeMaleSex'", CircleImageView.class);
            target.tvMeName = finder.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
            target.tvMeAge = finder.findRequiredViewAsType(source, R.id.tv_me_age, "field 'tvMeAge'", TextView.class);
            target.tvMeArea = finder.findRequiredViewAsType(source, R.id.tv_me_area, "field 'tvMeArea'", TextView.class);
            target.tvMePaross = finder.findRequiredViewAsType(source, R.id.tv_me_paross, "field 'tvMePaross'", TextView.class);
            target.ivMeDefault = finder.findRequiredViewAsType(source, R.id.iv_me_default, "field 'ivMeDefault'", ImageView.class);
            target.ivMePhotoWall = finder.findRequiredViewAsType(source, R.id.iv_me_photo_wall, "field 'ivMePhotoWall'",
                    RecyclerView.class);
            target.ivMeServiceIcon = finder.findRequiredViewAsType(source, R.id.iv_me_service_icon, "field 'ivMeServiceIcon'", TextView.class);
            target.ivMeVipIcon = finder.findRequiredViewAsType(source, R.id.iv_me_vip_icon, "field 'ivMeVipIcon'", TextView.class);
            target.tvMeNoPerson = finder.findRequiredViewAsType(source, R.id.tv_me_no_person, "field 'tvMeNoPerson'", TextView.class);
            target.hlvMeSeeme = finder.findRequiredViewAsType(source, R.id.hlv_me_seeme, "field 'hlvMeSeeme'", HorizontalListView.class);
        }

        @Override
        public void unbind() {
            // A second call, or a call after a failed bind that never stored a target, returns
            // here without doing anything.
            if (target == null) {
                return;
            }
            // Nulling each field lets the fragment outlive its views without keeping them
            // reachable; any later use of these fields by the fragment will hit null.
            target.llMeInformation = null;
            target.ll_me_service_detail = null;
            target.ll_me_vip_detail = null;
            target.imMeMaleSex = null;
            target.tvMeName = null;
            target.tvMeAge = null;
            target.tvMeArea = null;
            target.tvMePaross = null;
            target.ivMeDefault = null;
            target.ivMePhotoWall = null;
            target.ivMeServiceIcon = null;
            target.ivMeVipIcon = null;
            target.tvMeNoPerson = null;
            target.hlvMeSeeme = null;
            // Clearing the target last makes later unbind calls hit the early return above.
            target = null;
        }
    }
}
