/*
 * Callback with a single onCancel method, which receives the clicked view; the one-button dialogs
 * hold it as their listener.
 */
package com.library.dialog;

import android.view.View;

public interface ClickListener {
    void onCancel(View v);
}
