/*
 * Holds a response that adds one CertificationBean item and an is_new_user int to the fields of
 * BaseResponseBean. Both are exposed through plain getters and setters.
 */
package com.galvovo.mcc.certification_center.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;

public class CertificationResponseBean extends BaseResponseBean {
    private CertificationBean item;
    private int is_new_user;

    public CertificationBean getItem() {
        return item;
    }

    public void setItem(CertificationBean item) {
        this.item = item;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
