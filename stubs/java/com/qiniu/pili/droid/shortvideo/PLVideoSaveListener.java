package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's save callbacks (see PLShortVideoRecorder). */
public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filepath);

    void onSaveVideoFailed(int errorCode);
}
