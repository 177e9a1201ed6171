/*
 * Callback that hands back one chosen string on confirm, or only the clicked view on cancel.
 */
package com.library.dialog;

import android.view.View;

public interface TextSelectListener {

    void onConfirm(View view, String value);
    void onCancel(View view);
}
