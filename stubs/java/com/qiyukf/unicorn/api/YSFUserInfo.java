/*
 * Stand-in for the Qiyu customer-service SDK's user info, which cannot be had. Written from the
 * calls this project makes: plain fields the caller fills in.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String authToken;

    /** Extra user fields, as the JSON-like array text the caller builds. */
    public String data;
}
