/*
 * Multi-select list dialog with two buttons. newInstance keeps the listener in a field and puts
 * the title, button texts and item list into the arguments. bindViews reads the items back, builds
 * CheckBoxAdapter and wires both buttons. The adapter owns a map from position to checked flag;
 * each checkbox tap flips that entry and adds or removes the row's string in selectedItems. The
 * confirm button hands that list to the listener and dismisses, while cancel calls onCancel and
 * dismisses without any selection.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 弹窗多选框布局
 */
public class CheckBoxDoubleButtonDialog extends BaseDialogFragment {

    private List<String> items;
    private ListSelectListener listener;
    /**
     * Holds strings in the order the user checked them, not list order. With items A, B, C,
     * checking C then A gives [C, A], and then unchecking C leaves [A].
     */
    private List<String> selectedItems = new ArrayList<>();
    /**
     * Maps row position to checked flag; the CheckBoxAdapter constructor creates and fills it, so
     * it is null until bindViews builds the adapter.
     */
    private HashMap<Integer, Boolean> checkedStates;

    public static CheckBoxDoubleButtonDialog newInstance(String title, String textConfirm, String textCancel,
                                                         boolean isOutsideCancel, List<String> items,
                                                         ListSelectListener listener) {
        CheckBoxDoubleButtonDialog dialog = new CheckBoxDoubleButtonDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, textConfirm, textCancel,
                isOutsideCancel, items));

        return dialog;
    }

    @Override
    protected void bindViews(View root) {
        // Must run before the adapter is built, because the adapter constructor sizes
        // checkedStates from items.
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
        CheckBoxAdapter adapter = new CheckBoxAdapter();
        mListView.setAdapter(adapter);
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
                    // Passes the selectedItems field itself, the same list the checkbox handlers
                    // keep editing, not a copy; if nothing is checked it is an empty list.
                    listener.onConfirm(v, selectedItems);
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
        return R.layout.dialog_checkbox_double_btn;
    }


    public class CheckBoxAdapter extends BaseAdapter {
        public CheckBoxAdapter() {
            checkedStates = new HashMap<>(); // 初始化 HashMap
            initCheckedStates();
        }

        /**
         * Every position from 0 to items.size()-1 gets false, so the unboxing get(position) calls
         * in getView never meet a missing key.
         */
        private void initCheckedStates() {
            for (int i = 0; i < items.size(); i++) {
                getCheckedStates().put(i, false); // 默认选中状态为 false
            }
        }

        public HashMap<Integer, Boolean> getCheckedStates() {
            return checkedStates;
        }

        public void setCheckedStates(HashMap<Integer, Boolean> states) {
            checkedStates = states;
        }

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
            // The row position serves as the row id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final String data = items.get(position);
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            ViewHolder mVieHolder;
            // A row is inflated only when there is no recycled view; a recycled row reuses the
            // CheckBox and TextView cached in its tag.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.item_check_box, null);
                mVieHolder = new ViewHolder();
                mVieHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1); //复选框
                mVieHolder.textView = (TextView) convertView.findViewById(R.id.tv_device_name);
                convertView.setTag(mVieHolder);
            } else {
                mVieHolder = (ViewHolder) convertView.getTag();
            }

            mVieHolder.textView.setText(data);
            // The click listener is replaced on every bind, so a recycled checkbox toggles the
            // entry for the row it now shows rather than the row it was created for.
            mVieHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The map, not the checkbox, decides the direction: a true entry becomes false
                    // and its string is removed, otherwise it becomes true and the string is
                    // appended. remove drops the first equal string, so with items [X, X],
                    // checking both and then unchecking position 1 leaves a single X.
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        setCheckedStates(checkedStates);
                        selectedItems.remove(items.get(position));
                    } else {
                        checkedStates.put(position, true);
                        setCheckedStates(checkedStates);
                        selectedItems.add(items.get(position));
                    }
                }
            });
            // Restores the stored state after the listener is set; setChecked does not fire an
            // OnClickListener, so rebinding a recycled row never changes the map or selectedItems.
            mVieHolder.checkBox.setChecked(getCheckedStates().get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textView;
            CheckBox checkBox;
        }
    }
}
