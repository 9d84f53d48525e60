package com.galvovo.mcc.more.bean;

import java.io.Serializable;

/**
 * The "me" page's content; only its user part is read (the settings screens' extra "userInfo").
 */
public class NewMoreContentBean {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /** The user's password and verification states ("1" set / verified), handed to the settings screens. */
    public static class UserInfoBean implements Serializable {

        private String real_pay_pwd_status;
        private String real_verify_status;
        private String real_login_pwd_status;

        public String getReal_pay_pwd_status() {
            return real_pay_pwd_status;
        }

        public void setReal_pay_pwd_status(String real_pay_pwd_status) {
            this.real_pay_pwd_status = real_pay_pwd_status;
        }

        public String getReal_verify_status() {
            return real_verify_status;
        }

        public void setReal_verify_status(String real_verify_status) {
            this.real_verify_status = real_verify_status;
        }

        public String getReal_login_pwd_status() {
            return real_login_pwd_status;
        }

        public void setReal_login_pwd_status(String real_login_pwd_status) {
            this.real_login_pwd_status = real_login_pwd_status;
        }
    }
}
