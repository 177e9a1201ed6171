/*
 * Single-wheel age picker: newInstance keeps the listener in a field and stores the title and
 * button texts with no message. OneWheelDialog then calls setupWheel to fill the wheel and
 * getListener to fetch the callback.
 */
package com.library.dialog;

import com.library.list.OptionLists;
import com.library.widgets.WheelView;

public class AgeSelectDialog extends OneWheelDialog {

    private OneWheelDialog.OneWheelListener listener;

    public static AgeSelectDialog newInstance(String title, String textConfirm, String textCancel,
                                              boolean isOutsideCancel, OneWheelDialog.OneWheelListener listener) {
        AgeSelectDialog dialog = new AgeSelectDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, textConfirm, textCancel,
                isOutsideCancel));

        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheelView) {
        wheelView.setData(OptionLists.getAges());
        // Starts on index 6, the seventh entry of the age list, rather than the first.
        wheelView.setDefaultIndex(6); // manually select value
    }

    @Override
    protected OneWheelDialog.OneWheelListener getListener() {
        return listener;
    }

}
