/*
 * Converts density-independent pixels to pixels with the display density of the given context.
 */
package com.library.util;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
