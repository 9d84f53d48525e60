package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's recorder state callbacks (see PLShortVideoRecorder). */
public interface PLRecordStateListener {

    /** The camera and microphone are open: recording may begin. */
    void onReady();

    /** The recorder failed; errorCode tells which part (4 camera, 5 microphone). */
    void onError(int errorCode);

    void onDurationTooShort();

    void onRecordStarted();

    void onRecordStopped();

    /** The record setting's maximum duration is reached. */
    void onRecordCompleted();
}
