package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** 手机服务密码 (postPersonPhonePwd): the operator's service password. */
public class SubmitPhoneServicePwdRequestBean extends BaseRequestBean {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
