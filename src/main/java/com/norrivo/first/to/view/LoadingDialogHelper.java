/*
 * Shows a full-screen loading dialog from the dialog_loading layout, with a text label, and
 * cancels it later. Both show methods store the new Dialog in one shared static field. Because of
 * that, dismissLoading only reaches the dialog shown most recently, and an earlier one still open
 * is no longer held here.
 */
package com.norrivo.first.to.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.jiaoyou.R;

/**
 *
 * 对应弹窗中 加载更多动画 ProgressDialog
 */
public class LoadingDialogHelper {
    /**
     * Set again by every show call to the newest dialog; dismissLoading does not reset it after
     * cancelling.
     */
    private static Dialog dialog;

    /**
     * The text fills the layout's label. The cancelable flag covers only the back key, because
     * touches outside are always ignored. The shown dialog is returned so a caller can also close
     * it directly.
     */
    public static Dialog showLoading(Activity activity, String text, boolean cancelable){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView tv_text = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        tv_text.setText(text);
        // 创建自定义样式dialog
        dialog = new Dialog(activity, R.style.CustomProgressDialog);
        dialog.setCancelable(cancelable);// 是否可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /**
     * Works like showLoading, but the label comes from the dialog_load string resource and the
     * back key can always cancel.
     */
    public static Dialog showDefaultLoading(Activity activity){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView tv_text = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        tv_text.setText(R.string.dialog_load);
        // 创建自定义样式dialog
        dialog = new Dialog(activity, R.style.CustomProgressDialog);
        dialog.setCancelable(true);// 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /**
     * Cancels whichever dialog was shown last, and does nothing if neither show method has run
     * yet.
     */
    public static void dismissLoading(){
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
