package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Stand-in for the Qiniu short-video SDK's video encoding setting (defaults only). */
public class PLVideoEncodeSetting {

    public PLVideoEncodeSetting(Context context) {
    }
}
