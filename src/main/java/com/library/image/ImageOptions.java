/*
 * Holds the options for loading one image: URL, placeholder, transformation, bitmap config and
 * target view. It can only be made through the nested builder, whose defaults cover anything the
 * caller leaves unset. The private constructor copies each builder field.
 */
package com.library.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.library.R;
import com.squareup.picasso.Transformation;

/**
 * 描    述：图片加载时候需要的选项
 */

public class ImageOptions {

    private String url;
    private int retryCount;
    private int placeholderRes;
    private Transformation transformation;
    private Bitmap.Config config;
    private ImageView target;

    private ImageOptions(ImageOptionsBuilder builder){
        this.url = builder.url;
        this.retryCount = builder.retryCount;
        this.placeholderRes = builder.placeholderRes;
        this.transformation = builder.transformation;
        this.config = builder.config;
        this.target = builder.target;
    }

    public String getUrl(){
        return url;
    }

    public int getPlaceholder(){
        return placeholderRes;
    }

    public Transformation getTransformation(){
        return transformation;
    }

    public Bitmap.Config getConfig(){
        return config;
    }

    public ImageView getTarget(){
        return target;
    }

    /**
     * Defaults are a transparent placeholder, a RoundCornerTransformation with radius 0, and
     * ARGB_8888. url and target stay null until they are set, and ImageLoader2.loadImage skips loading
     * when the url is empty.
     */
    public static class ImageOptionsBuilder{

        private String url = null;
        private int placeholderRes = R.drawable.transparent_drawable;
        private ImageView target = null;
        private int retryCount = 2;
        /**
         * A radius of 0 draws square corners, so by default the image is redrawn without visible
         * rounding.
         */
        private Transformation transformation = new RoundCornerTransformation(0);
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public ImageOptionsBuilder setPlaceholder(int res){
            this.placeholderRes = res;
            return this;
        }

        public ImageOptionsBuilder setTarget(ImageView imageView){
            this.target = imageView;
            return this;
        }

        public ImageOptionsBuilder setUrl(String url){
            this.url = url;
            return this;
        }

        /**
         * Each call makes a new ImageOptions from the builder's current values, so the same
         * builder can produce several option sets.
         */
        public ImageOptions build(){
            return new ImageOptions(this);
        }
    }

}
