package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** 保存紧急联系人 (creditCardSaveContacts): the contact's name and mobile number. */
public class EmergencyContactRequestBean extends BaseRequestBean {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
