package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's record setting: the longest recording, where the
 * recorded sections are kept, and the file the joined video is saved to.
 */
public class PLRecordSetting {

    private long maxRecordDuration;
    private String videoCacheDir;
    private String videoFilepath;

    public PLRecordSetting setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
        return this;
    }

    public PLRecordSetting setVideoCacheDir(String videoCacheDir) {
        this.videoCacheDir = videoCacheDir;
        return this;
    }

    public PLRecordSetting setVideoFilepath(String videoFilepath) {
        this.videoFilepath = videoFilepath;
        return this;
    }

    long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    String getVideoCacheDir() {
        return videoCacheDir;
    }

    String getVideoFilepath() {
        return videoFilepath;
    }
}
