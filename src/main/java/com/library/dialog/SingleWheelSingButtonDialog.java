package com.library.dialog;

import com.library.widgets.WheelView;

import java.util.List;

/**
 * 一个滚轮, 一个按钮的弹框
 */
public class SingleWheelSingButtonDialog extends OneWheelSingleButtonDialog{

    /**
     * Static and never assigned in this class, so setupWheel gets whatever this field holds, null
     * by default.
     */
    private static List<String> items;

    private OneWheelSingleButtonListener listener;


    @Override
    protected void setupWheel(WheelView wheelView) {
        wheelView.setData(items);
        // Starts at index 1, so the list needs at least two items.
        wheelView.setDefaultIndex(1);
    }

    @Override
    protected OneWheelSingleButtonListener getListener() {
        return listener;
    }
}
