package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's audio encoding setting (defaults only). */
public class PLAudioEncodeSetting {
}
