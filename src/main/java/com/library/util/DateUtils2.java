/*
 * Date helpers: two shared formatters that use the default locale, and a function that pads small
 * numbers to two digits.
 */
package com.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描    述：工具类
 */

public class DateUtils2 {

    /**
     * These are shared static instances. SimpleDateFormat keeps mutable state, so using them from
     * several threads at once needs outside synchronisation.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String getCurrentDateTime(){
        return dateTimeFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 不足两位数字的前面补0
     * @param i
     * @return
     */
    public static String twoDigits(int i){
        // Example: 7 gives "07" and 12 gives "12"; values of 10 or more are returned unchanged.
        return i >= 10 ? String.valueOf(i) : "0" + String.valueOf(i);
    }

}
