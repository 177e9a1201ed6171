/*
 * Two-button callback in which onConfirm and onCancel each receive only the clicked view.
 */
package com.library.dialog;

import android.view.View;

public  interface TwoActionListener {

        void onCancel(View v);

        void onConfirm(View v);
}
