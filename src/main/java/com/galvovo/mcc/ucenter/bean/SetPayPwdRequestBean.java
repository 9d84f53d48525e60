package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 设置交易密码 (creditUserSetPaypassword) of the logged-in user.
 */
public class SetPayPwdRequestBean extends BaseRequestBean {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
