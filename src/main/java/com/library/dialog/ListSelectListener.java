/*
 * Callback that gets the clicked view and a list of chosen strings on confirm, or only the view on
 * cancel.
 */
package com.library.dialog;

import android.view.View;

import java.util.List;

public interface ListSelectListener {

    void onConfirm(View v, List<String> options);
    void onCancel(View v);

}
