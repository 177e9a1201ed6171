/*
 * Package lookups through the application's PackageManager. getPackageInfo fetches info with flags
 * 0 and turns NameNotFoundException into null. isInstalled tests for that null, and getVersionCode
 * reads versionCode for the app's own package.
 */
package com.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context, getPackageName(context)).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo;
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo;
    }

}
