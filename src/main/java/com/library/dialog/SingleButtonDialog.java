/*
 * A one-button notice dialog with an optional title and body text. newInstance stores the callback
 * on the instance and packs the title, content, button text and outside-touch flag into the
 * fragment arguments. bindViews later reads them back through the base class getters and shows or
 * hides each view. Tapping the button reports through ClickListener.onCancel and then dismisses.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

/**
 * 公共的一个按钮的弹框
 */
public class SingleButtonDialog extends BaseDialogFragment {

    private ClickListener listener;

    /**
     * There is no cancel button here, so null goes in the cancel-text slot of createArguments.
     */
    public static SingleButtonDialog newInstance(String title, String content, String btnText, boolean canceledOnTouchOutside, ClickListener listener) {
        SingleButtonDialog dialog = new SingleButtonDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, content, btnText, null, canceledOnTouchOutside));
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_btn;
    }

    @Override
    protected void bindViews(View view) {
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_one_btn_title);
        View dividerView = view.findViewById(R.id.dialog_one_btn_divider);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_one_btn_content);
        Button okBtn = (Button) view.findViewById(R.id.dialog_one_btn_sure);

        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else  {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        String content = getContent();
        // Empty content hides the body view entirely, leaving only the title row and the button.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        String btnText = getSureText();
        if (!TextUtils.isEmpty(btnText)) {
            okBtn.setText(btnText);
        }

        // ClickListener has only onCancel, so the single button reports through it even though it
        // is the confirm button in the layout.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }

}
