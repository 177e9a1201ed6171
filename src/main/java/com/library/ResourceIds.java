/*
 * Names the library's layouts and view ids for the dialogs; every value points at the
 * com.library.R field of the same name, which aapt generates from the shared res dir.
 */
package com.library;

public final class ResourceIds {

    public static final class Layout {
        public static final int dialog_checkbox_double_btn = R.layout.dialog_checkbox_double_btn;
        public static final int dialog_double_btn = R.layout.dialog_double_btn;
        public static final int dialog_edit_double_btn = R.layout.dialog_edit_double_btn;
        public static final int dialog_list = R.layout.dialog_list;
        public static final int dialog_list_double_btn = R.layout.dialog_list_double_btn;
        public static final int dialog_one_wheel = R.layout.dialog_one_wheel;
        public static final int dialog_single_btn = R.layout.dialog_single_btn;
        public static final int dialog_three_wheel = R.layout.dialog_three_wheel;
        public static final int dialog_two_wheel = R.layout.dialog_two_wheel;
        public static final int dialog_xiyi_single_btn = R.layout.dialog_xiyi_single_btn;
        public static final int item_check_box = R.layout.item_check_box;
        public static final int item_text = R.layout.item_text;
    }

    public static final class Id {
        public static final int checkBox1 = R.id.checkBox1;
        public static final int dialog_one_btn_content = R.id.dialog_one_btn_content;
        public static final int dialog_one_btn_divider = R.id.dialog_one_btn_divider;
        public static final int dialog_one_btn_sure = R.id.dialog_one_btn_sure;
        public static final int dialog_one_btn_title = R.id.dialog_one_btn_title;
        public static final int dialog_one_wheel_cancel = R.id.dialog_one_wheel_cancel;
        public static final int dialog_one_wheel_divider = R.id.dialog_one_wheel_divider;
        public static final int dialog_one_wheel_sure = R.id.dialog_one_wheel_sure;
        public static final int dialog_one_wheel_title = R.id.dialog_one_wheel_title;
        public static final int dialog_one_wheelview = R.id.dialog_one_wheelview;
        public static final int dialog_three_wheel_cancel = R.id.dialog_three_wheel_cancel;
        public static final int dialog_three_wheel_divider = R.id.dialog_three_wheel_divider;
        public static final int dialog_three_wheel_sure = R.id.dialog_three_wheel_sure;
        public static final int dialog_three_wheel_title = R.id.dialog_three_wheel_title;
        public static final int dialog_three_wheelview1 = R.id.dialog_three_wheelview1;
        public static final int dialog_three_wheelview2 = R.id.dialog_three_wheelview2;
        public static final int dialog_three_wheelview3 = R.id.dialog_three_wheelview3;
        public static final int dialog_two_btn_cancel = R.id.dialog_two_btn_cancel;
        public static final int dialog_two_btn_content = R.id.dialog_two_btn_content;
        public static final int dialog_two_btn_divider = R.id.dialog_two_btn_divider;
        public static final int dialog_two_btn_sure = R.id.dialog_two_btn_sure;
        public static final int dialog_two_btn_title = R.id.dialog_two_btn_title;
        public static final int dialog_two_wheel_cancel = R.id.dialog_two_wheel_cancel;
        public static final int dialog_two_wheel_divider = R.id.dialog_two_wheel_divider;
        public static final int dialog_two_wheel_sure = R.id.dialog_two_wheel_sure;
        public static final int dialog_two_wheel_title = R.id.dialog_two_wheel_title;
        public static final int dialog_two_wheelview1 = R.id.dialog_two_wheelview1;
        public static final int dialog_two_wheelview2 = R.id.dialog_two_wheelview2;
        public static final int item_text = R.id.item_text;
        public static final int tv_device_name = R.id.tv_device_name;
    }
}
