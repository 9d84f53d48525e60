/*
 * Stand-in for the Umeng share SDK's platform list, which cannot be had. Written from the calls
 * this project makes: only the platforms the project names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    SMS
}
