package com.norrivo.first.to.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Utils {

    private static final String GOOGLE_PLAY = "com.android.vending";
    private static Context context;

    /** Called once from BaseApplication.onCreate: the preference stores read this context. */
    public static void init(Context cxt) {
        context = cxt.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The pay way a pay screen offers, whatever screen (from) opened it: Google Play billing when
     * the Play Store is installed, otherwise none ("").
     */
    public static String getPayWay(Context context, String from) {
        return isAppInstalled(context, GOOGLE_PLAY) ? "googlePay" : "";
    }

    /**
     * Transaction token sent to the pay center: lower-case MD5 hex of pid followed by orderId.
     */
    public static String encryptPay(String pid, String orderId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((pid + orderId).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Width in px of a voice bubble: 60dp for 0 s, growing linearly to 60% of the screen width at
     * the 15 s recording limit.
     */
    public static int getVoiceLineWight(Context context, int seconds) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int min = (int) (60 * dm.density);
        int max = (int) (dm.widthPixels * 0.6f);
        return Math.min(max, min + (max - min) * seconds / 15);
    }
}
