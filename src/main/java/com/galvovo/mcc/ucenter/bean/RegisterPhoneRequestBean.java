package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 登录、注册、发送验证码 (KOA login, phone-login-reg, login-send-code; creditUserRegGetCode, creditUserRegister): the phone and what each call needs of
 * the rest; null fields are not sent.
 */
public class RegisterPhoneRequestBean extends BaseRequestBean {

    private String phone;
    private String type;
    private String password;
    private String captcha;
    private String captcha_code;
    private String sms_type;
    private String baiqishi_device_id;
    private String invite_code;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptcha_code() {
        return captcha_code;
    }

    public void setCaptcha_code(String captcha_code) {
        this.captcha_code = captcha_code;
    }

    public String getSms_type() {
        return sms_type;
    }

    public void setSms_type(String sms_type) {
        this.sms_type = sms_type;
    }

    public String getBaiqishi_device_id() {
        return baiqishi_device_id;
    }

    public void setBaiqishi_device_id(String baiqishi_device_id) {
        this.baiqishi_device_id = baiqishi_device_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
