package com.galvovo.mcc.lend.bean;

/** The basic verification steps answer. */
public class AuthTopResponseBean {

    private AuthTopItem item;

    public AuthTopItem getItem() {
        return item;
    }

    public void setItem(AuthTopItem item) {
        this.item = item;
    }
}
