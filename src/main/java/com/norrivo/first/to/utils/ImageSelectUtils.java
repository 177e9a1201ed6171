package com.norrivo.first.to.utils;

import android.content.Context;

import com.yuyh.library.imgsel.ImgSelConfig;

/**
 * Builds the image selector's settings for the chat's gallery pick.
 */
public class ImageSelectUtils {

    private static ImageSelectUtils instance;

    public static synchronized ImageSelectUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageSelectUtils();
        }
        return instance;
    }

    /** The selector's settings: one image per pick (the selector takes no further options). */
    public ImgSelConfig init() {
        return new ImgSelConfig();
    }
}
