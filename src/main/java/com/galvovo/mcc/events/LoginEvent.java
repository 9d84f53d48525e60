package com.galvovo.mcc.events;

import android.content.Context;

import com.galvovo.mcc.ucenter.bean.UserInfoBean;

/** A user has logged in; MyApplication stores who. */
public class LoginEvent extends BaseEvent {

    private Context context;
    private UserInfoBean userInfo;
    private String from;
    private String text;
    private int loginType;

    public LoginEvent(Context context, UserInfoBean userInfo, int loginType) {
        this.context = context;
        this.userInfo = userInfo;
        this.loginType = loginType;
    }

    /** A login whose answer carries a text for the user. */
    public LoginEvent(Context context, UserInfoBean userInfo, String from, String text, int loginType) {
        this(context, userInfo, loginType);
        this.from = from;
        this.text = text;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
