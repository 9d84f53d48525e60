package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 发送邀请短信 (creditSendInviteSms): the chosen numbers, each followed by a comma.
 */
public class SendInviteSMSRequestBean extends BaseRequestBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
