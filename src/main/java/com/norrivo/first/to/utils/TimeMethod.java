package com.norrivo.first.to.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recorder timing: a span of seconds split into hours, minutes and seconds, or the whole seconds
 * elapsed since a time string made by getTimeStrFromMillis.
 */
public class TimeMethod {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public long mSpanHour;
    public long mSpanMinute;
    public long mSpanSecond;
    /** Whole seconds between the start time and mNowTime (timeSpanToNow only). */
    public long mDiffSecond;
    /** The "now" in millis that timeSpanToNow measured against. */
    public long mNowTime;

    /** Timestamp used as a recording file name, unique to the millisecond. */
    public static String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String getTimeStrFromMillis(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(millis));
    }

    public static TimeMethod timeSpanSecond(long seconds) {
        TimeMethod t = new TimeMethod();
        t.mSpanHour = seconds / 3600;
        t.mSpanMinute = seconds % 3600 / 60;
        t.mSpanSecond = seconds % 60;
        return t;
    }

    /** Span from start (a getTimeStrFromMillis string) to now; a start that does not parse counts as now. */
    public static TimeMethod timeSpanToNow(String start) {
        long now = System.currentTimeMillis();
        long from;
        try {
            from = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(start).getTime();
        } catch (ParseException e) {
            from = now;
        }
        TimeMethod t = timeSpanSecond((now - from) / 1000);
        t.mDiffSecond = (now - from) / 1000;
        t.mNowTime = now;
        return t;
    }
}
