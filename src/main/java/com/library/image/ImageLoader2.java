/*
 * Wraps Picasso to load images into ImageViews from a drawable resource, a file or a URL. One
 * instance is created lazily and shared; it holds no state, and every call goes through
 * Picasso.with(context). Local loads skip the memory cache and show no placeholder, while URL
 * loads take their placeholder, error image, transformation and config from ImageOptions.
 */
package com.library.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 描    述：重新封装的Picasso图片加载类
 ***********************************************
 * 单例模式
 * 1.加载网络图片
 * 2.加载drawable中的图片
 * 3.加载File文件
 */
public class ImageLoader2 {

    /**
     * Declared volatile so that the double-checked creation in getInstance hands other threads a
     * fully built object.
     */
    private static volatile ImageLoader2 instance;

    private ImageLoader2(){}

    /**
     * Checks once without the lock, then again inside it, so two threads arriving together still
     * create only one instance.
     */
    public static ImageLoader2 getInstance(){
        if (instance == null){
            synchronized (ImageLoader2.class){
                if (instance == null){
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }


    /**
     * 加载本地资源
     */
    public void loadResource(Context context, ImageView target, int resIds) {
        Picasso.with(context).load(resIds)
                .skipMemoryCache()
                .noPlaceholder()
                .transform(new LocalImageTransformation())
                .into(target);
    }


    /**
     * 根据选项进行通用加载，url为空时不加载
     * @param context
     * @param options
     */
    public void loadImage(Context context, ImageOptions options){
        // A null or empty URL loads nothing, and the target keeps whatever image it already shows.
        if (! TextUtils.isEmpty(options.getUrl())){
            // The placeholder resource is also the error image, so a failed load looks the same as
            // one still pending.
            Picasso.with(context).load(options.getUrl())
                    .placeholder(options.getPlaceholder())
                    .error(options.getPlaceholder())
                    .transform(options.getTransformation())
                    .config(options.getConfig())
                    .into(options.getTarget());
        }
    }

    /**
     * 加载File文件
     */
    public void loadFile(Context context, ImageView target, File file) {
        Picasso.with(context).load(file)
                .skipMemoryCache()
                .noPlaceholder()
                .transform(new LocalImageTransformation())
                .into(target);
    }

    /**
     * Same as loadFile except that LocalImageTransformation is not applied.
     */
    public void loadFileWithoutCache(Context context, ImageView target, File file) {
        Picasso.with(context).load(file)
                .skipMemoryCache()
                .noPlaceholder()
                .into(target);
    }

}
