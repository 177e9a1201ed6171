/*
 * Picasso transformation that redraws a bitmap with rounded corners of a fixed radius. It paints
 * the image through a BitmapShader onto a new bitmap with the same size and config.
 */
package com.library.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 描    述：给图片加一个圆角
 */

public class RoundCornerTransformation implements Transformation {

    private float radius;

    public RoundCornerTransformation(float radius) {
        this.radius = radius;
    }

    //图片转换的唯一标识
    @Override
    public String key() {
        return "RoundCorner";
    }

    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap output = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());

        if (output != source) {
            source.recycle();
        }

        // The result keeps the input's width, height and config, so only the corners change.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();
            // CLAMP on both axes repeats the edge pixels, but the rectangle below matches the
            // bitmap size exactly, so that never shows.
            paint.setShader(new BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
            // The radius is in pixels and used for both axes; a radius of 0 gives a plain
            // rectangle.
            canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
        }

        output.recycle();
        return bitmap;
    }
}
