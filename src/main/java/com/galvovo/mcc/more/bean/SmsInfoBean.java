/*
 * Holds a list of UserSmsInfoBean entries under the userSmsInfoBean field, which is null until
 * set.
 */
package com.galvovo.mcc.more.bean;

import java.util.List;

public class SmsInfoBean {

    private List<UserSmsInfoBean> userSmsInfoBean;

    public List<UserSmsInfoBean> getUserSmsInfoBean() {
        return userSmsInfoBean;
    }

    public void setUserSmsInfoBean(List<UserSmsInfoBean> userSmsInfoBean) {
        this.userSmsInfoBean = userSmsInfoBean;
    }

}
