package com.galvovo.platform.share.bean;

import android.graphics.Bitmap;

/** What a share carries: title, text, a picture (a bitmap or its URL) and the link. */
public class ShareImageBean {

    private String title;
    private String text;
    private Bitmap imageBitmap;
    private String imageUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(Bitmap image) {
        this.imageBitmap = image;
    }

    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
