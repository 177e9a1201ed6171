/*
 * Shows short or long toasts through one shared Toast. Because it is reused, a new message
 * replaces the text of the toast already on screen instead of queuing another.
 */
package com.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created with the first caller's context and kept for every later call, which only changes
     * its text and duration.
     */
    private static Toast toast;

    public static void showShort(Context context, String message){
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message){
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String message, int duration){
        // A null or empty message is ignored, and no toast is shown.
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, message, duration);
            } else {
                toast.setText(message);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }
}
