/*
 * Confirm-or-cancel message dialog. newInstance keeps the listener in a field and stores the
 * title, message and button texts as arguments. bindViews reads them back through the base class
 * getters and shows or hides the title, divider and message. It overrides button labels only for
 * non-empty texts, and each button reports to the listener and then dismisses.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

public class DoubleButtonDialog extends BaseDialogFragment {

    private TwoActionListener listener;

    public static DoubleButtonDialog newInstance(String title, String message, String textConfirm, String textCancel,
                                                 boolean isOutsideCancel,
                                                 TwoActionListener listener) {
        DoubleButtonDialog dialog = new DoubleButtonDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, message, textConfirm, textCancel,
                isOutsideCancel));

        return dialog;
    }

    @Override
    protected void bindViews(View root) {
        TextView tv_title = (TextView) root.findViewById(R.id.dialog_two_btn_title);
        View view_divider = root.findViewById(R.id.dialog_two_btn_divider);
        TextView tv_message = (TextView) root.findViewById(R.id.dialog_two_btn_content);
        Button btn_sure = (Button) root.findViewById(R.id.dialog_two_btn_sure);

        Button btn_cancel = (Button) root
                .findViewById(R.id.dialog_two_btn_cancel);
        String dialogTitle = getTitle();
        // An empty or null title hides the title together with its divider.
        if (!TextUtils.isEmpty(dialogTitle)) {
            tv_title.setText(dialogTitle);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
        String dialogMessage = getContent();
        // When there is no message, the message view is set to GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(dialogMessage)) {
            tv_message.setText(dialogMessage);
            tv_message.setVisibility(View.VISIBLE);
        } else {
            tv_message.setVisibility(View.GONE);
        }
        String dialogTextYes = getConfirmText();
        String dialogTextNo = getCancelText();
        // Blank texts leave the button labels defined in dialog_double_btn unchanged.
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
                    listener.onConfirm(v);
                }
                // Dismisses whether or not a listener was supplied; with a null listener the click
                // only closes the dialog.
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

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_btn;
    }
}
