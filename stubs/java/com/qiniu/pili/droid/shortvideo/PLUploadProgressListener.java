package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's upload progress callback. */
public interface PLUploadProgressListener {

    void onUploadProgress(String fileName, double percent);
}
