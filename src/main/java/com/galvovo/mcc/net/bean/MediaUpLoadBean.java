package com.galvovo.mcc.net.bean;

/** Reports the verification video: video_url is the uploaded file's key. */
public class MediaUpLoadBean extends BaseRequestBean {

    private String video_url;

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
