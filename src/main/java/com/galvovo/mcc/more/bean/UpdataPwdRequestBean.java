package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 修改密码 (creditUserChangePwd, creditUserChangePaypassword): the old and the new password.
 */
public class UpdataPwdRequestBean extends BaseRequestBean {

    private String old_pwd;
    private String new_pwd;

    public String getOld_pwd() {
        return old_pwd;
    }

    public void setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
