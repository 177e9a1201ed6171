/*
 * Stand-in for the string decoder of com.codec.string.util: decodes nothing, it returns its input unchanged.
 */
package com.codec.string.util;

public class StringDecoder {

    public static String decode(String text, int flags) {
        return text;
    }
}
