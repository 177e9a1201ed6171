/*
 * Picasso transformation for local images (resources and files): a picture larger than MAX_SIZE
 * on its longer side is scaled down, keeping its aspect ratio; smaller ones pass unchanged.
 */
package com.library.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class LocalImageTransformation implements Transformation {

    private static final int MAX_SIZE = 1024;

    @Override
    public String key() {
        return "LocalImage" + MAX_SIZE;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= MAX_SIZE) {
            return source;
        }
        float scale = (float) MAX_SIZE / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
