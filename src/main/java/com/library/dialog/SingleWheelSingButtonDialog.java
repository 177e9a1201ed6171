/*
 * A one-wheel, confirm-only dialog filled from a string list the caller supplies. newInstance
 * stores the callback and packs the title, confirm text and outside-touch flag into the arguments,
 * with null content and cancel text.
 */
package com.library.dialog;

import com.library.widgets.WheelView;

import java.util.List;

/**
 * 一个滚轮, 一个按钮的弹框
 */
public class SingleWheelSingButtonDialog extends OneWheelSingleButtonDialog{

    /**
     * Static, so each newInstance call replaces the list for every SingleWheelSingButtonDialog.
     */
    private static List<String> items;

    private OneWheelSingleButtonListener listener;

    public static SingleWheelSingButtonDialog newInstance(List<String> list, String title, String sureBtn,
                                                          boolean canceledOnTouchOutside, OneWheelSingleButtonListener listener) {
        SingleWheelSingButtonDialog dialog = new SingleWheelSingButtonDialog();
        dialog.listener = listener;
        items = list;
        dialog.setArguments(createArguments(title, null, sureBtn, null, canceledOnTouchOutside));
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheelView) {
        // Runs from bindViews, so it uses the list held in the static field when the view is
        // built, not when newInstance ran; index 1 is then preselected.
        wheelView.setData(items);
        wheelView.setDefaultIndex(1);
    }

    @Override
    protected OneWheelSingleButtonListener getListener() {
        return listener;
    }
}
