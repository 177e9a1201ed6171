/*
 * Base for dialogs with two wheels, a title, and confirm and cancel buttons. bindViews lets the
 * subclass fill each wheel through setupFirstWheel and setupSecondWheel, takes the callback from
 * getListener, then sets the title and button texts. Confirm passes both selected texts to the
 * callback, first wheel then second, and cancel passes only the view. Each button then dismisses
 * the dialog.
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
 * 公共的两个滚轮的基类
 */
public abstract class TwoWheelDialog extends BaseDialogFragment {

    /**
     * Set in bindViews from getListener and read by both click handlers; it stays null until the
     * view is bound.
     */
    private TwoWheelListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_wheel;
    }

    @Override
    protected void bindViews(View view) {
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_two_wheel_title);
        View dividerView = view.findViewById(R.id.dialog_two_wheel_divider);
        final WheelView firstWheelView = (WheelView) view.findViewById(R.id.dialog_two_wheelview1);
        final WheelView secondWheelView = (WheelView) view.findViewById(R.id.dialog_two_wheelview2);
        Button sureBtn = (Button) view.findViewById(R.id.dialog_two_wheel_sure);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_two_wheel_cancel);

        setupFirstWheel(firstWheelView);
        setupSecondWheel(secondWheelView);

        listener = getListener();
        String title = getTitle();
        // A null or empty title hides the title and divider together.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        String sureBtnText = getSureText();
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
                    // Reads each wheel's current selection at click time. For example, if the
                    // second wheel was scrolled away from index 6, the callback gets the
                    // scrolled-to text, not the default.
                    listener.onConfirm(v, firstWheelView.getSelectedText(), secondWheelView.getSelectedText());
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
                // Closes the dialog even when no listener is set, so cancel always dismisses.
                dismiss();
            }
        });
    }

    protected abstract void setupFirstWheel(WheelView wheelView);
    protected abstract void setupSecondWheel(WheelView wheelView);

    protected abstract TwoWheelListener getListener();

    public interface TwoWheelListener {

        void onConfirm(View v, String selectedText1, String selectedText2);

        void onCancel(View v);
    }

}
