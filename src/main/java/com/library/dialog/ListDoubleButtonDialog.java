/*
 * Single-choice list dialog with two buttons, using the dialog_list_double_btn layout. newInstance
 * keeps the listener in a field and stores the title, button texts and items as arguments.
 * bindViews reads the items, attaches ListAdapter and wires three handlers. A row tap sends that
 * row's string to onConfirm, the sure button sends onCancel and the cancel button sends onNeutral;
 * all three then dismiss.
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
public class ListDoubleButtonDialog extends BaseDialogFragment {

    /**
     * Read from the arguments that newInstance fills, so a dialog the system recreates still has it.
     */
    private List<String> items;

    /**
     * Set only by newInstance and not stored in the arguments; every call is guarded by a null
     * check.
     */
    private ThreeActionListener listener;

    public static ListDoubleButtonDialog newInstance(String title, String textConfirm, String textCancel,
                                                     boolean isOutsideCancel, List<String> items,
                                                     ThreeActionListener listener) {
        ListDoubleButtonDialog dialog = new ListDoubleButtonDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, textConfirm, textCancel, isOutsideCancel, items));
        return dialog;
    }

    @Override
    protected void bindViews(View root) {
        // Must run before the adapter is created, because its getCount and getView read this
        // field.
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

        ListAdapter adapter = new ListAdapter();
        mListView.setAdapter(adapter);

        // The sure button reports onCancel with no item; a choice is reported only when a row is
        // tapped.
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });

        // The cancel button reports onNeutral, which is the only path that triggers that callback.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNeutral(v);
                }
                dismiss();
            }
        });


        // Uses the position i to pick the string; the id l is always 0 here, so it cannot identify
        // the row.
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
        return R.layout.dialog_list_double_btn;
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
            // Returns the same id for every row; nothing in this dialog relies on ids.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ListAdapter.ViewHolder holder;
            // A row is inflated only when no recycled view is given, and the cached TextView then
            // lets a reused row skip findViewById.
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
