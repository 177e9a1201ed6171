/*
 * Base dialog with one wheel and confirm and cancel buttons. bindViews looks up the views, lets
 * the subclass fill the wheel through setupWheel, and then caches the subclass's callback from
 * getListener before setting the title and labels. Confirm reads the wheel's selected text at
 * click time and passes it to onConfirm, cancel calls onCancel, and both dismiss.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;
import com.library.widgets.WheelView;

public abstract class OneWheelDialog extends BaseDialogFragment {

    /**
     * Cached from getListener in bindViews; subclasses keep their own reference and hand it over
     * only through that method.
     */
    private OneWheelListener listener;

    @Override
    protected void bindViews(View root) {
        TextView tv_title = (TextView) root.findViewById(R.id.dialog_one_wheel_title);
        View view_divider = root.findViewById(R.id.dialog_one_wheel_divider);
        // Declared final so the confirm click handler can read the selection later.
        final WheelView wheelView = (WheelView) root.findViewById(R.id.dialog_one_wheelview);
        Button btn_sure = (Button) root.findViewById(R.id.dialog_one_wheel_sure);

        Button btn_cancel = (Button) root
                .findViewById(R.id.dialog_one_wheel_cancel);

        // Runs before the title and buttons are set, so a subclass only needs to supply the data
        // and the starting index.
        setupWheel(wheelView);

        listener = getListener();

        String dialogTitle = getTitle();
        if (!TextUtils.isEmpty(dialogTitle)) {
            tv_title.setText(dialogTitle);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
        String dialogTextYes = getConfirmText();
        String dialogTextNo = getCancelText();
        if (!TextUtils.isEmpty(dialogTextYes)) {
            btn_sure.setText(dialogTextYes);
        }
        if (!TextUtils.isEmpty(dialogTextNo)) {
            btn_cancel.setText(dialogTextNo);
        }
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the text when confirm is tapped, so it reflects wherever the user left
                    // the wheel.
                    listener.onConfirm(v,
                            wheelView.getSelectedText());
                }
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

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

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_wheel;
    }

    /**
     * Called once per bindViews; if it returns null, both buttons only dismiss.
     */
    protected abstract OneWheelListener getListener();

    /**
     * onConfirm receives the confirm button and the wheel's selected text, while onCancel receives
     * only the cancel button.
     */
    public interface OneWheelListener {
        void onConfirm(View widget, String selectedText);

        void onCancel(View widget);
    }

}
