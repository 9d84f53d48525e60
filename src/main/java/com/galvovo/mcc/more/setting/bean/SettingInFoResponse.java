package com.galvovo.mcc.more.setting.bean;

/**
 * A settings row as SettingDelegate reads it.
 */
public class SettingInFoResponse {

    private String key;
    private String subKey;
    private boolean first;
    private int marginTop;
    private String icon;
    private String title;
    private String subtitle;
    private String url;
    private boolean userInFo;
    private String real_pay_pwd_status;
    private String real_login_pwd_status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubKey() {
        return subKey;
    }

    public void setSubKey(String subKey) {
        this.subKey = subKey;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUserInFo() {
        return userInFo;
    }

    public void setUserInFo(boolean userInFo) {
        this.userInFo = userInFo;
    }

    public String getReal_pay_pwd_status() {
        return real_pay_pwd_status;
    }

    public void setReal_pay_pwd_status(String real_pay_pwd_status) {
        this.real_pay_pwd_status = real_pay_pwd_status;
    }

    public String getReal_login_pwd_status() {
        return real_login_pwd_status;
    }

    public void setReal_login_pwd_status(String real_login_pwd_status) {
        this.real_login_pwd_status = real_login_pwd_status;
    }
}
