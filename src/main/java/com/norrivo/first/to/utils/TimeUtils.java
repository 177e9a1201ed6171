package com.norrivo.first.to.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times: the server sends "yyyy-MM-dd HH:mm:ss" strings, shown shorter the closer they
 * are to the reference time.
 */
public class TimeUtils {

    /** Application context used by UserInfoPrefs; set by init from BaseApplication.onCreate. */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Epoch millis of a "yyyy-MM-dd HH:mm:ss" string; 0 when it is null or does not parse. */
    public static long getLongTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Chat row time: "HH:mm" on the same day as serverTime, "MM-dd HH:mm" in the same year,
     * otherwise "yyyy-MM-dd HH:mm".
     */
    public static String getLocalTime(long serverTime, long time) {
        String pattern = sameDay(serverTime, time) ? "HH:mm"
                : field(serverTime, Calendar.YEAR) == field(time, Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return format(time, pattern);
    }

    /**
     * List row time: "HH:mm" when time is on the same day as now (the current time when now is
     * null), otherwise "MM-dd".
     */
    public static String showCreatedTime(String time, String now) {
        long t = getLongTime(time);
        long ref = now == null ? System.currentTimeMillis() : getLongTime(now);
        return format(t, sameDay(ref, t) ? "HH:mm" : "MM-dd");
    }

    private static boolean sameDay(long a, long b) {
        return field(a, Calendar.YEAR) == field(b, Calendar.YEAR)
                && field(a, Calendar.DAY_OF_YEAR) == field(b, Calendar.DAY_OF_YEAR);
    }

    private static int field(long millis, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(field);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
