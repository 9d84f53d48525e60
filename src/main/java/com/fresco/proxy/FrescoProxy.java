package com.fresco.proxy;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Loads images into Fresco's drawee views, scaled down to at most the given size. */
public class FrescoProxy {

    /** Starts Fresco once; its buffers live on the Java heap, so decoding needs no native library. */
    public FrescoProxy(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext(), ImagePipelineConfig.newBuilder(context.getApplicationContext())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .build());
        }
    }

    public void loadImage(String url, View view, int width, int height) {
        loadImageWithCallback(url, width, height, view, null);
    }

    /** The callback hears of the final image, or of the failure; views that are no drawee stay as they are. */
    public void loadImageWithCallback(String url, int width, int height, View view, final onLoadCallBack callBack) {
        if (!(view instanceof DraweeView)) {
            return;
        }
        DraweeView draweeView = (DraweeView) view;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (callBack != null) {
                            callBack.onSuccess(imageInfo);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }
                })
                .build());
    }

    public interface onLoadCallBack {

        void onSuccess(ImageInfo imageInfo);

        void onFailed();
    }
}
