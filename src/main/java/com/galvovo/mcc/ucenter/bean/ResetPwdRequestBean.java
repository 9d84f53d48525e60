package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 重置登录密码 (creditUserResetPassword: code, phone, password); with the code only it checks the code
 * (creditUserVerifyResetPassword).
 */
public class ResetPwdRequestBean extends BaseRequestBean {

    private String code;
    private String phone;
    private String password;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
