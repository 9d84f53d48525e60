package com.galvovo.platform.authorize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Signs in to a social platform (WeChat, QQ, Weibo) through the Umeng share SDK. */
public class AuthorizeUtil {

    private final Activity activity;

    private AuthorizeUtil(Activity activity) {
        this.activity = activity;
    }

    public static AuthorizeUtil getAuthorizeUtil(Activity activity) {
        return new AuthorizeUtil(activity);
    }

    /** Whether the platform's app is on the phone. */
    public boolean isInstall(SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }

    /** Asks the platform for the user's authorisation; the outcome reaches the listener. */
    public void doOauthVerify(SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }

    /** Hands the platform app's answer back to the SDK, which calls the listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
