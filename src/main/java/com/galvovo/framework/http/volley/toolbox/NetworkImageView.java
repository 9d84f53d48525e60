package com.galvovo.framework.http.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
public class NetworkImageView extends ImageView {
    
	/** 图片地址 */
    private String url;
    
    /** 设置默认图片ID */
    int defaultImageResId;
    
    /** 设置加载失败图片ID */
    int errorImageResId;

    /** Local copy of the ImageLoader. */
    private ImageLoader imageLoader;

    /** Current ImageContainer. (either in-flight or finished) */
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置图片URL
     * @param url
     * @param imageLoader
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // Both fields are assigned before the load runs, because loadImageIfNecessary reads them.
        // imageLoader must be non-null whenever the URL is non-empty and the view has bounds.
        this.url = url;
        this.imageLoader = imageLoader;
        // The URL has potentially changed. See if we need to load it.
        loadImageIfNecessary(false);
    }

    /**
     * 设置默认图片ID
     * @param defaultImage
     */
    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
    }

    /**
     * 设置加载失败图片ID
     * @param errorImage
     */
    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        // Both dimensions set to wrap_content can still measure 0x0 before any image exists, so
        // such views must load anyway. Without this, they would never get a size and never load.
        boolean isFullyWrapContent = getLayoutParams() != null
                                        && getLayoutParams().height == LayoutParams.WRAP_CONTENT
                                        && getLayoutParams().width == LayoutParams.WRAP_CONTENT;

        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
        // view, hold off on loading the image.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            // The load is only deferred here. onLayout calls this method again once the bounds are
            // known.
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            // Clearing the image means an emptied URL never leaves the previous picture on screen.
            setImageBitmap(null);
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // A matching URL keeps the existing container. This stops every layout pass from
            // starting a new fetch.
            if (imageContainer.getRequestUrl().equals(url)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                imageContainer.cancelRequest();
                // The old image is dropped so it is not shown while the new URL loads.
                setImageBitmap(null);
            }
        }

        // The pre-existing content of this view didn't match the current URL. Load the new image
        // from the network.
        imageContainer = imageLoader.get(url,
                new NetworkImageListener(this,isInLayoutPass));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is the first point where width and height are known, so a load skipped earlier is
        // retried here.
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            imageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so that state-dependent drawables reflect the new state.
        invalidate();
    }

}
