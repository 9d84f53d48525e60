package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's upload setting. The upload host is Qiniu's form-upload
 * host, which the system property {@value #UPLOAD_URL_SETTING} replaces.
 */
public class PLUploadSetting {

    public static final String UPLOAD_URL_SETTING = "qiniu.upload.url";

    static final String UPLOAD_URL = "https://upload.qiniup.com/";

    String getUploadUrl() {
        return System.getProperty(UPLOAD_URL_SETTING, UPLOAD_URL);
    }
}
