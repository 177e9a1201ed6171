/*
 * Static entry points that create the library's dialog fragments through their newInstance
 * factories and show them on a given FragmentManager. Each method passes its title, message,
 * button texts, cancel flag and listener straight through. The listener type decides which
 * callback the caller gets. Several methods share the same tag when calling show, so a tag does
 * not identify one dialog type.
 */
package com.library.util;

import android.support.v4.app.FragmentManager;

import com.library.dialog.AgeSelectDialog;
import com.library.dialog.CheckBoxDoubleButtonDialog;
import com.library.dialog.ClickListener;
import com.library.dialog.DateSelectDialog;
import com.library.dialog.DoubleButtonDialog;
import com.library.dialog.EditDoubleButtonDialog;
import com.library.dialog.ListDialog;
import com.library.dialog.ListSelectListener;
import com.library.dialog.OneWheelDialog;
import com.library.dialog.SingleButtonDialog;
import com.library.dialog.SingleWheelDialog;
import com.library.dialog.TextSelectListener;
import com.library.dialog.ThreeActionListener;
import com.library.dialog.ThreeWheelDialog;
import com.library.dialog.TwoActionListener;
import com.library.dialog.TwoAgeSelectDialog;
import com.library.dialog.TwoHeightSelectDialog;
import com.library.dialog.TwoWheelDialog;

import java.util.List;

/**
 * 描    述：用于处理各种弹窗
 */

public class DialogShower {


    /**
     * 显示双按钮Dialog
     * @param fragmentManager
     * @param title
     * @param message
     * @param positive
     * @param negative
     * @param cancelable
     * @param listener
     */
    public static void showDoubleButtonDialog(
            FragmentManager fragmentManager,
            String title,
            String message,
            String positive,
            String negative,
            boolean cancelable,
            TwoActionListener listener){

        // Takes both button texts, and the TwoActionListener gets the caller's choice.
        DoubleButtonDialog buttonDialog = DoubleButtonDialog.newInstance(title,
                message, positive, negative, cancelable, listener);

        // The "doubleBtnDialog" tag is also used by the edit, checkbox and list dialogs.
        buttonDialog.show(fragmentManager, "doubleBtnDialog");
    }

    /**
     * Same parameters as showDoubleButtonDialog, except the listener is a TextSelectListener.
     */
    public static void showEditDoubleButtonDialog(
            FragmentManager fragmentManager,
            String title,
            String message,
            String positive,
            String negative,
            boolean cancelable,
            TextSelectListener listener){

        // Uses the same tag as the plain double-button dialog, so the two cannot be told apart by
        // tag.
        EditDoubleButtonDialog buttonDialog = EditDoubleButtonDialog.newInstance(title,
                message, positive, negative, cancelable,listener);

        buttonDialog.show(fragmentManager, "doubleBtnDialog");
    }

    /**
     * The choice comes back through OneWheelDialog's one-wheel listener.
     */
    public static void showAgeSelectDialog(
            FragmentManager fragmentManager,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            OneWheelDialog.OneWheelListener listener) {

        AgeSelectDialog ageSelectDialog = AgeSelectDialog.newInstance(title, positive, negative, cancelable, listener);
        // The "ageSelectDialog" tag is also used by showSingleWheelDialog.
        ageSelectDialog.show(fragmentManager, "ageSelectDialog");
    }

    /**
     * Date selection uses the three-wheel listener from ThreeWheelDialog.
     */
    public static void showDateSelectDialog(
            FragmentManager fragmentManager,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            ThreeWheelDialog.ThreeWheelListener listener) {

        DateSelectDialog dateSelectDialog = DateSelectDialog.newInstance(title, positive, negative, cancelable, listener);
        dateSelectDialog.show(fragmentManager, "dateSelectDialog");
    }

    /**
     * Uses the two-wheel listener, which it shares with showTwoHeightSelectDialog.
     */
    public static void showTwoAgeSelectDialog(
            FragmentManager fragmentManager,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            TwoWheelDialog.TwoWheelListener listener) {

        TwoAgeSelectDialog twoAgeSelectDialog = TwoAgeSelectDialog.newInstance(title, positive, negative, cancelable, listener);
        // The "twoAgeSelectDialog" tag is also used by the height dialog below.
        twoAgeSelectDialog.show(fragmentManager, "twoAgeSelectDialog");
    }


    /**
     * 单一确认弹窗
     * @param fragmentManager
     * @param title
     * @param message
     * @param positive
     * @param cancelable
     * @param listener
     */
    public static void showSingleButtonDialog(
            FragmentManager fragmentManager,
            String title,
            String message,
            String positive,
            boolean cancelable,
            ClickListener listener){

        // Only the positive text and a ClickListener are passed; there is no negative button.
        SingleButtonDialog singleButtonDialog = SingleButtonDialog.newInstance(title,
                message, positive, cancelable, listener);

        singleButtonDialog.show(fragmentManager, "singleBtnDialog");
    }

    /**
     * The option strings in options go to the dialog along with a ListSelectListener.
     */
    public static void showCheckBoxDialog(
            FragmentManager fragmentManager,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            List<String> options,
            ListSelectListener listener){

        CheckBoxDoubleButtonDialog checkBoxDialog = CheckBoxDoubleButtonDialog.newInstance(title,
                positive, negative, cancelable,options, listener);

        checkBoxDialog.show(fragmentManager, "doubleBtnDialog");
    }

    /**
     * Same parameters as showCheckBoxDialog, except the listener is a ThreeActionListener.
     */
    public static void showListDialog(
            FragmentManager fragmentManager,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            List<String> options,
            ThreeActionListener listener){

        ListDialog listDialog = ListDialog.newInstance(title, positive, negative, cancelable,options, listener);

        listDialog.show(fragmentManager, "doubleBtnDialog");
    }

    /**
     * In this method the list of strings comes before the title, unlike the other methods, so
     * callers must keep that argument order.
     */
    public static void showSingleWheelDialog(
            FragmentManager fragmentManager,
            List<String> strings,
            String title,
            String positive,
            String negative,
            boolean cancelable,
            OneWheelDialog.OneWheelListener listener){

        SingleWheelDialog singleWheelDialog = SingleWheelDialog.newInstance(strings, title, positive, negative,
                cancelable, listener);
        singleWheelDialog.show(fragmentManager, "ageSelectDialog");

    }

    /**
     * Same parameters as showTwoAgeSelectDialog, and it shows its dialog under the same tag.
     */
    public static void showTwoHeightSelectDialog(FragmentManager fragmentManager, String title, String positive, String negative,
                                                 boolean cancelable, TwoWheelDialog.TwoWheelListener listener) {
        TwoHeightSelectDialog twoHeightSelectDialog = TwoHeightSelectDialog.newInstance(title, positive, negative, cancelable,
                listener);
        twoHeightSelectDialog.show(fragmentManager, "twoAgeSelectDialog");
    }
}
