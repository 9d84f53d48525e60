package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

/** Stand-in for the Qiniu short-video SDK's upload result callbacks (see PLShortVideoUploader). */
public interface PLUploadResultListener {

    /** The upload host's answer, for example {"hash": ..., "key": ...}. */
    void onUploadVideoSuccess(JSONObject response);

    /** statusCode: the HTTP status, or -1 when no answer came. */
    void onUploadVideoFailed(int statusCode, String error);
}
