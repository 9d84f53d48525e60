/*
 * Adapts the loader interface onto a FrescoProxy. Every request is sized to the full screen width
 * and height, read through the context stored at construction. The proxy's success and failure
 * callbacks are turned into the caller's event.
 */
package com.galvovo.imageloader.fresco;

import android.content.Context;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.fresco.proxy.FrescoProxy;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.interfaces.LoaderImageInterface;
import com.galvovo.utils.ViewUtil;

public class FrescoImageLoader implements LoaderImageInterface {

    FrescoProxy proxy;
    private Context context;

    public FrescoImageLoader(Context context) {
        proxy = new FrescoProxy(context);
        this.context = context;
    }

    @Override
    public void loadImage(View view, String url) {
        // The proxy takes the url before the view, the reverse of this interface's order.
        proxy.loadImage(url, view, ViewUtil.getScreenWidth(context), ViewUtil.getScreenHeight(context));
    }

    @Override
    public void loadImage(View view, String url, final LoaderImageEvent event) {
        proxy.loadImageWithCallback(url, ViewUtil.getScreenWidth(context), ViewUtil.getScreenHeight(context), view, new FrescoProxy.onLoadCallBack() {
            @Override
            public void onSuccess(ImageInfo imageInfo) {
                // A null event is allowed: the load still runs and its outcome is simply dropped.
                if (event != null) {
                    event.loadComplete(imageInfo);
                }
            }

            @Override
            public void onFailed() {
                if (event != null) {
                    event.loadError();
                }
            }
        });
    }
}
