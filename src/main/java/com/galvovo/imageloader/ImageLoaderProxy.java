/*
 * Holds one process-wide image loader in a static field and forwards each URL-and-view load to it.
 * init must run first, because both load methods use the field directly.
 */
package com.galvovo.imageloader;

import android.content.Context;
import android.view.View;

import com.galvovo.imageloader.fresco.FrescoImageLoader;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.interfaces.LoaderImageInterface;

public class ImageLoaderProxy {

    static LoaderImageInterface loader;

    public static void init(Context context) {
        // A second init call keeps the existing loader and ignores the new context.
        if (loader == null)
            loader = new FrescoImageLoader(context);
    }

    //加载图片
    public static void loadImage(String url, View imageView) {
        loader.loadImage(imageView, url);
    }

    public static void loadImageWithCallBack(String url, View imageView, LoaderImageEvent imageEvent) {
        loader.loadImage(imageView, url, imageEvent);
    }
}
