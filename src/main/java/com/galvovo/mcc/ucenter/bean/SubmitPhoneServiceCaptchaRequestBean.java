package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** 手机验证码 (postPersonPhoneCaptcha): the code the operator sent. */
public class SubmitPhoneServiceCaptchaRequestBean extends BaseRequestBean {

    private String captcha;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
