package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 找回密码验证码 (KOA login-send-code, type find_pwd): the phone, and the picture's text when the server
 * asked for one.
 */
public class GetFindPwdVerifyRequestBean extends BaseRequestBean {

    private String phone;
    private String type;
    private String captcha_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCaptcha_code() {
        return captcha_code;
    }

    public void setCaptcha_code(String captcha_code) {
        this.captcha_code = captcha_code;
    }
}
