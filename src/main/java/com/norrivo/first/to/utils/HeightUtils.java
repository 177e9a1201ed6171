package com.norrivo.first.to.utils;

import com.library.util.HeightUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Height texts of the form 5'7" (170cm), as HeightUtils2 builds them for the pickers.
 */
public class HeightUtils {

    private static final Pattern CM = Pattern.compile("(\\d+)cm");

    /** Display text for a cm value, e.g. "170" gives 5'7" (170cm); "" when outside the table. */
    public static String getInchCmByCm(String cm) {
        return HeightUtils2.formatHeight(cm);
    }

    /** The cm number inside a display text, e.g. 5'7" (170cm) gives "170"; "" when there is none. */
    public static String getCmByInchCm(String text) {
        Matcher m = CM.matcher(text == null ? "" : text);
        return m.find() ? m.group(1) : "";
    }
}
