package com.galvovo.platform.share;

import android.app.Activity;

import com.galvovo.platform.share.bean.ShareImageBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Shares a link to a social platform through the Umeng share SDK. */
public class ShareUtil {

    private final Activity activity;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void doShare(SHARE_MEDIA platform, ShareImageBean bean, UMShareListener listener) {
        String text = bean.getTitle() + "\n" + bean.getText() + (bean.getTargetUrl() == null ? "" : "\n" + bean.getTargetUrl());
        new ShareAction(activity).setPlatform(platform).withText(text).setCallback(listener).share();
    }
}
