package com.galvovo.mcc.lend.bean;

/** The code sent: the server's srvAuthCode to send back with it, and is_show_skip 1 to offer skipping. */
public class AppGetSendCodeItemBean {

    private int is_show_skip;
    private String srvAuthCode;

    public int getIs_show_skip() {
        return is_show_skip;
    }

    public void setIs_show_skip(int is_show_skip) {
        this.is_show_skip = is_show_skip;
    }

    public String getSrvAuthCode() {
        return srvAuthCode;
    }

    public void setSrvAuthCode(String srvAuthCode) {
        this.srvAuthCode = srvAuthCode;
    }
}
