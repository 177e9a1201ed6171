/*
 * A one-button notice dialog that uses the same view ids and show/hide rules as
 * SingleButtonDialog. The title and divider appear only when there is a title, and the body
 * appears only when there is content. The button label comes from the sure text when one is given.
 * Tapping the button calls ClickListener.onCancel if a listener is set, then dismisses.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

/**
 * 一个按钮的弹框(dialog_xiyi_single_btn 布局)
 */
public class XiYiSingleButtonDialog extends BaseDialogFragment {

    private ClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_xiyi_single_btn;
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
        // Empty content hides the body view, leaving only the title row and the button.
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

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickListener has only onCancel, so the one button reports through it.
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }

}
