package com.norrivo.first.to.utils;

import android.content.Context;

import com.library.util.PrefsUtils;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /** Removes key from the app's shared data file. */
    public static void deltetData(Context context, String key) {
        PrefsUtils.remove2(context, FILE_NAME, key);
    }
}
