/*
 * A one-wheel dialog filled from a string list the caller supplies. newInstance takes the title,
 * confirm and cancel texts and the outside-touch flag; content is left null.
 */
package com.library.dialog;

import com.library.widgets.WheelView;

import java.util.List;

/**
 * 一个滚轮的弹框
 */
public class SingleWheelDialog extends OneWheelDialog{

    /**
     * Static, so shared by every SingleWheelDialog: the list from the latest newInstance call is
     * what any instance shows when setupWheel runs.
     */
    private static List<String> items;

    private OneWheelListener listener;

    public static SingleWheelDialog newInstance(List<String> list, String title,  String sureBtn, String cancelBtn,
                                          boolean canceledOnTouchOutside, OneWheelListener listener) {
        SingleWheelDialog dialog = new SingleWheelDialog();
        dialog.listener = listener;
        items = list;
        dialog.setArguments(createArguments(title, null, sureBtn, cancelBtn, canceledOnTouchOutside));
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheelView) {
        wheelView.setData(items);
        wheelView.setDefaultIndex(1);
    }

    @Override
    protected OneWheelListener getListener() {
        return listener;
    }
}
