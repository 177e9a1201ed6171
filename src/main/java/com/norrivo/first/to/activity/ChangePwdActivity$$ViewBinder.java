/*
 * Binds the four views of the password-change screen onto the activity's fields and later releases
 * them. bind hands the work to a new unbinder, whose constructor does every lookup at once and
 * whose unbind clears the same four fields. The activity's fields must stay non-private so these
 * direct assignments from another class compile.
 */
package com.norrivo.first.to.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class ChangePwdActivity$$ViewBinder<T extends com.norrivo.first.to.activity.ChangePwdActivity> implements  ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChangePwdUnbinder<>(target, finder, source);
    }

    protected static class ChangePwdUnbinder<T extends com.norrivo.first.to.activity.ChangePwdActivity> implements Unbinder {

        protected T target;

        /**
         * Each lookup is required: a missing id or a view of another class makes it fail, and the
         * quoted text names the field in that failure.
         */
        protected ChangePwdUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tvChangeOriginalPwd = finder.findRequiredViewAsType(source, R.id.tv_change_original_pwd, "field 'tvChangeOriginalPwd'", TextView.class);
            target.tvChangeNewPwd = finder.findRequiredViewAsType(source, R.id.tv_change_new_pwd, "field 'tvChangeNewPwd'", EditText.class);
            target.buChangeSavepwd = finder.findRequiredViewAsType(source, R.id.bu_change_savepwd, "field 'buChangeSavepwd'", Button.class);
            target.tv_newpassword = finder.findRequiredViewAsType(source, R.id.tv_newpassword, "field 'tv_newpassword'", TextView.class);
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, so later calls return without touching the
            // activity.
            if (target == null) {
                return;
            }
            target.tvChangeOriginalPwd = null;
            target.tvChangeNewPwd = null;
            target.buChangeSavepwd = null;
            target.tv_newpassword = null;
            target = null;
        }
    }
}
