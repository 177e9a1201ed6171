/*
 * Activity helpers: decoding a string parameter, starting another activity with the new-task flag
 * and optionally finishing the current one, and checking whether a list is empty.
 */
package com.library.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.codec.string.util.StringDecoder;

import java.io.Serializable;
import java.util.List;

/**
 * 描    述：从Activity中提出的工具方法
 */

public class ActivityUtils {

    /**
     * 解码字符串，空串返回null
     * @param param
     * @return
     */
    public static String decodeParam(String param){
        // Null or empty input returns null without calling the decoder.
        return TextUtils.isEmpty(param) ? null : StringDecoder.decode(param, 0);
    }

    public static void startActivity(Activity activity, Class<?> clazz, boolean shouldFinish){
        Intent i = new Intent(activity, clazz);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (shouldFinish){
            // finish runs before startActivity. It only marks this activity to close, so the
            // startActivity call on it still launches the new one.
            activity.finish();
        }
        activity.startActivity(i);
    }

    public static void startActivityWithExtra(Activity activity, Class<?> clazz, boolean shouldFinish,
                                              String extraName, Serializable extraValue){
        Intent i = new Intent(activity, clazz);
        // A null extraValue skips putExtra, so the target finds no extra at all rather than one
        // holding null.
        if (extraValue != null) {
            i.putExtra(extraName, extraValue);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (shouldFinish){
            activity.finish();
        }
        activity.startActivity(i);
    }

    public static boolean isListEmpty(List<?> list){
        // True for a null list as well as an empty one.
        return list == null || list.size() == 0;
    }

}
