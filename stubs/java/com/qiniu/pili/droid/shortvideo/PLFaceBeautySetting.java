package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's face-beauty setting; the app passes none (null). */
public class PLFaceBeautySetting {
}
