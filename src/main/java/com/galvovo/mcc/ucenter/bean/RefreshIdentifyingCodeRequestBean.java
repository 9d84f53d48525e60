package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 换一张图形验证码 (KOA refresh-captcha).
 */
public class RefreshIdentifyingCodeRequestBean extends BaseRequestBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
