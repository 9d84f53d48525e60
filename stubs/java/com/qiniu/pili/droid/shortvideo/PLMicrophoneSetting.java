package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's microphone setting (defaults only). */
public class PLMicrophoneSetting {
}
