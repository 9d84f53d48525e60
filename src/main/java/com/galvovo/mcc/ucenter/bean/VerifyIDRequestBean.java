package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** 身份信息 (infoSavePersonInfo): name and ID-card number. */
public class VerifyIDRequestBean extends BaseRequestBean {

    private String name;
    private String id_number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }
}
