/*
 * Binds the login screen's title, account and password inputs and two clickable text views into a
 * LoginActivty, and clears them again on unbind.
 */
package com.norrivo.first.to.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

/**
 * 功能：登陆页面的绑定
 */

public class LoginActivty$$ViewBinder<T extends LoginActivty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All five lookups run in the unbinder's constructor, so the fields are filled before bind
        // returns; a missing id or wrong view type fails there with an exception naming the field.
        return new LoginActivty$$ViewBinder.LoginUnbinder(target, finder, source);
    }

    protected static class LoginUnbinder<T extends LoginActivty> implements Unbinder {
        protected T target;

        protected LoginUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.loginTilte = finder.findRequiredViewAsType(source, R.id.loginTilte, "field 'loginTilte'", TextView.class);
            target.loginUserAccount = finder.findRequiredViewAsType(source, R.id.loginUserAccount, "field 'loginUserAccount'", EditText.class);
            target.loginUserPassword = finder.findRequiredViewAsType(source, R.id.loginUserPassword, "field 'loginUserPassword'", EditText.class);
            target.loginUserRegister = finder.findRequiredViewAsType(source, R.id.loginUserRegister, "field 'loginUserRegister'", TextView.class);
            target.loginUserLoginTo = finder.findRequiredViewAsType(source, R.id.loginUserLoginTo, "field 'loginUserLoginTo'", TextView.class);
        }

        @Override
        public void unbind() {
            // This guard makes repeated unbind calls harmless, since the first call sets target to
            // null.
            if (target == null) {
                return;
            }
            target.loginTilte = null;
            target.loginUserAccount = null;
            target.loginUserPassword = null;
            target.loginUserRegister = null;
            target.loginUserLoginTo = null;
            target = null;
        }
    }
}
