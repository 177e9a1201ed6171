/*
 * Logs at error level through android.util.Log, and a static flag, on by default, can turn the
 * output off.
 */
package com.library.util;

import android.util.Log;

/**
 * 描    述：Log类的封装
 */

public class LogUtils {

    private static boolean enabled = true;

    public static void logError(String tag, String msg){
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
