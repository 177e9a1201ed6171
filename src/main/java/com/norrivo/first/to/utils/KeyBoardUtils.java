/*
 * Shows or hides the soft keyboard for one text field through the system input method service.
 * Opening gives the field focus first; closing works from the field's window token.
 */
package com.norrivo.first.to.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field is focused before the show request because showSoftInput acts on the focused
        // view.
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
