/*
 * A two-wheel dialog in which both wheels show the list from HeightUtils2.getHeightList, each
 * starting at index 6. The confirm callback receives the two selected texts in first, second
 * order.
 */
package com.library.dialog;

import com.library.util.HeightUtils2;
import com.library.widgets.WheelView;

/**
 * 选择身高的弹框
 */
public class TwoHeightSelectDialog extends TwoWheelDialog {

    private TwoWheelListener listener;

    public static TwoHeightSelectDialog newInstance(String title, String sureBtn, String cancelBtn,
                                                  boolean canceledOnTouchOutside, TwoWheelListener listener) {
        TwoHeightSelectDialog dialog = new TwoHeightSelectDialog();
        // Kept on the instance rather than in the arguments, and handed to the base class through
        // getListener when the view is bound.
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, sureBtn, cancelBtn, canceledOnTouchOutside));
        return dialog;
    }

    @Override
    protected void setupFirstWheel(WheelView wheelView) {
        wheelView.setData(HeightUtils2.getHeightList());
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected void setupSecondWheel(WheelView wheelView) {
        wheelView.setData(HeightUtils2.getHeightList());
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected TwoWheelListener getListener() {
        return listener;
    }
}
