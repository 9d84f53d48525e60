package com.galvovo.mcc.lend.bean;

/** The answer to creditAppGetSendCode. */
public class AppGetSendCodeBean {

    private AppGetSendCodeItemBean item;

    public AppGetSendCodeItemBean getItem() {
        return item;
    }

    public void setItem(AppGetSendCodeItemBean item) {
        this.item = item;
    }
}
