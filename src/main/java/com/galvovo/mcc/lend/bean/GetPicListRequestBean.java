package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** Asks for the pictures of one upload type (creditPictureGetPicList). */
public class GetPicListRequestBean extends BaseRequestBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
