/*
 * Single-choice list dialog: tapping a row reports that row's string through onConfirm and then
 * dismisses. newInstance keeps the listener in a field and puts the title, button texts and items
 * into the arguments. bindViews reads the items back, binds ListAdapter to them, and wires the two
 * buttons and the row click. The buttons never carry a selection: the sure button reports onCancel
 * and the cancel button reports onNeutral, and each then dismisses.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

import java.util.List;

/**
 * 列表点击单选弹窗
 */
public class ListDialog extends BaseDialogFragment {

    /**
     * Filled from the arguments in bindViews; ListAdapter reads it directly, so it must be set
     * before the adapter is attached.
     */
    private List<String> items;

    private ThreeActionListener listener;

    public static ListDialog newInstance(String title, String textConfirm, String textCancel,
                                         boolean isOutsideCancel, List<String> items,
                                         ThreeActionListener listener) {
        ListDialog dialog = new ListDialog();
        dialog.listener = listener;
        // No message is passed, so the second argument is null and the confirm text fills the
        // third argument.
        dialog.setArguments(createArguments(title, null, textConfirm, textCancel,
                isOutsideCancel, items));

        return dialog;
    }


    @Override
    protected void bindViews(View root) {
        items = getItems();
        TextView tv_title = (TextView) root.findViewById(R.id.dialog_two_btn_title);
        View view_divider = root.findViewById(R.id.dialog_two_btn_divider);
        ListView mListView = (ListView) root.findViewById(R.id.dialog_two_btn_content);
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
        String dialogTextYes = getConfirmText();
        String dialogTextNo = getCancelText();
        if (!TextUtils.isEmpty(dialogTextYes)) {
            btn_sure.setText(dialogTextYes);
        }
        if (!TextUtils.isEmpty(dialogTextNo)) {
            btn_cancel.setText(dialogTextNo);
        }

        // Built after items is read, because getCount and getView index into that field.
        ListAdapter adapter = new ListAdapter();
        mListView.setAdapter(adapter);

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNeutral(v);
                }
                dismiss();
            }
        });


        // The row position i indexes items directly and the id l is ignored, which matters because
        // ListAdapter reports 0 for every id.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onConfirm(view, items.get(i));
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }

    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row has id 0; the dialog's click handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ListAdapter.ViewHolder holder;
            // item_text is inflated only for a new row, and its TextView is cached in the tag so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ListAdapter.ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_text, null);
                holder.textView = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ListAdapter.ViewHolder) convertView.getTag();
            }
            holder.textView.setText(items.get(i));
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }

}
