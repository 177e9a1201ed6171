/*
 * Static helpers that read, write, remove and clear values in a named, private SharedPreferences
 * file. Each one checks its inputs first. If the context is null or, in most methods, the file
 * name is empty, it returns the default value or does nothing. Writes use apply, so they are saved
 * in the background and report no failure.
 */
package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 描    述：传入Context和name，确定SharedPreferences
 */

public class PrefsUtils {

    /**
     * Returns null only when context is null; the name is not checked here.
     */
    public static SharedPreferences getPreferences(Context context, String name){
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt2(Context context, String name, String key, int defValue) {
        // Returns the stored int, or defValue if the key is absent or the context or name fails
        // the check.
        return context == null || TextUtils.isEmpty(name) ? defValue : getPreferences(context, name).getInt(key, defValue);
    }

    public static String getString2(Context context, String name, String key, String defValue) {
        return context == null || TextUtils.isEmpty(name) ? defValue : getPreferences(context, name).getString(key, defValue);
    }

    public static void remove2(Context context, String name, String key) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        // Removing a key that is not present leaves the file unchanged.
        getPreferences(context, name).edit().remove(key).apply();
    }

    public static boolean getBoolean2(Context context, String name, String key, boolean defValue) {
        // Unlike the other methods, only the context is checked here, so an empty name still goes
        // on to getSharedPreferences.
        return context == null ? defValue : getPreferences(context, name).getBoolean(key, defValue);
    }

    /**
     * Removes every key in the named file, not just the ones this class wrote.
     */
    public static void clear2(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getPreferences(context, name).edit().clear().apply();
    }

    public static void putInt2(Context context, String name, String key, int value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getPreferences(context, name).edit().putInt(key, value).apply();
    }

    public static void putString2(Context context, String name, String key, String value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    public static void putBoolean2(Context context, String name, String key, boolean value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getPreferences(context, name).edit().putBoolean(key, value).apply();
    }
}
