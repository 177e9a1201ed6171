/*
 * Base for dialogs that show one wheel, a title and a confirm button. getLayoutId names the
 * layout, and bindViews wires it up. bindViews has the subclass fill the wheel through setupWheel
 * and supply the callback through getListener, then applies the title and button texts. Confirm
 * passes the wheel's selected text to the callback and closes the dialog.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;
import com.library.widgets.WheelView;

/**
 * 一个滚轮,一个确定按钮的基类
 */
public abstract class OneWheelSingleButtonDialog extends BaseDialogFragment {

    private OneWheelSingleButtonListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_wheel;
    }

    @Override
    protected void bindViews(View view) {
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_one_wheel_title);
        View dividerView = view.findViewById(R.id.dialog_one_wheel_divider);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.dialog_one_wheelview);
        Button sureBtn = (Button) view.findViewById(R.id.dialog_one_wheel_sure);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_one_wheel_cancel);
        // The cancel button is hidden, so confirm is the only visible action; its text and handler
        // are still set below.
        cancelBtn.setVisibility(View.GONE);
        setupWheel(wheelView);

        // Read each time the view is bound and kept in the field, so the click handlers use
        // whatever the subclass returned then; null means clicks only dismiss.
        listener = getListener();
        String title = getTitle();
        // A null or empty title hides both the title and its divider, so no blank header row is
        // shown.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        String sureBtnText = getSureText();
        // Empty text keeps the button label set in the layout.
        if (!TextUtils.isEmpty(sureBtnText)) {
            sureBtn.setText(sureBtnText);
        }
        String cancelBtnText = getCancelText();
        if (!TextUtils.isEmpty(cancelBtnText)) {
            cancelBtn.setText(cancelBtnText);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v, wheelView.getSelectedText());
                }
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }

    protected abstract void setupWheel(WheelView wheelView);
    protected abstract OneWheelSingleButtonListener getListener();

    public interface OneWheelSingleButtonListener {

        void onConfirm(View v, String selectedText);

        void onCancel(View v);
    }

}
