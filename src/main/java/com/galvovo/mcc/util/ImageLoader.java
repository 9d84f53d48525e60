package com.galvovo.mcc.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.galvovo.framework.nohttp.LoadImageLisener;
import com.galvovo.mcc.component.MyApplication;
import com.yolanda.nohttp.rest.Response;

/**
 * Loads a picture from the network into drawables, for views that are not image loader targets
 * (the settings page's round avatar).
 */
public class ImageLoader {

    public interface LoadImageCallBack {
        /** imgs[0] is the picture. */
        void onSuccess(Drawable[] imgs);

        void onFailure();
    }

    public static void loadImageFromInet(String url, final LoadImageCallBack callBack) {
        MyApplication.getHttp().onLoadImageNeedCookies(url, new LoadImageLisener() {
            @Override
            public void onSuccess(Bitmap bitmap, Response response) {
                if (bitmap == null) {
                    callBack.onFailure();
                } else {
                    callBack.onSuccess(new Drawable[]{new BitmapDrawable(MyApplication.app.getResources(), bitmap)});
                }
            }

            @Override
            public void onFailed() {
                callBack.onFailure();
            }
        });
    }
}
