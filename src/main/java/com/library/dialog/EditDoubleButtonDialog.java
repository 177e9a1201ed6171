/*
 * Text-input dialog with confirm and cancel buttons. The message given to newInstance is not shown
 * as text; instead it becomes the hint of the EditText. On confirm the field's current text is
 * read and passed to the listener. Cancel reports only the view, and both paths dismiss the
 * dialog.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

public class EditDoubleButtonDialog extends BaseDialogFragment {

    private TextSelectListener listener;
    /**
     * Kept as a field so the confirm click reads the text present at click time, not at bind time.
     */
    private EditText inputView;

    public static EditDoubleButtonDialog newInstance(String title, String message, String textConfirm, String textCancel,
                                                     boolean isOutsideCancel, TextSelectListener listener) {
        EditDoubleButtonDialog dialog = new EditDoubleButtonDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, message, textConfirm, textCancel,
                isOutsideCancel));

        return dialog;
    }

    @Override
    protected void bindViews(View root) {
        TextView tv_title = (TextView) root.findViewById(R.id.dialog_two_btn_title);
        View view_divider = root.findViewById(R.id.dialog_two_btn_divider);
        inputView = (EditText) root.findViewById(R.id.dialog_two_btn_content);
        Button btn_sure = (Button) root.findViewById(R.id.dialog_two_btn_sure);

        Button btn_cancel = (Button) root
                .findViewById(R.id.dialog_two_btn_cancel);
        String dialogTitle = getTitle();
        if (!TextUtils.isEmpty(dialogTitle)) {
            tv_title.setText(dialogTitle);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
        String dialogMessage = getContent();
        if (!TextUtils.isEmpty(dialogMessage)) {
            // The message only sets the hint; an empty message leaves the hint that the layout
            // provides.
            inputView.setHint(dialogMessage);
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
                    // Passes the typed text, which is the empty string if the user typed nothing;
                    // the hint is never passed.
                    listener.onConfirm(v, inputView.getText().toString());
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

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_double_btn;
    }
}
