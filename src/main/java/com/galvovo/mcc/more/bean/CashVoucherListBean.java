/*
 * Holds a list of CashVoucherBean items together with an active_url string. Both stay null until
 * their setters run.
 */
package com.galvovo.mcc.more.bean;

import java.util.List;

public class CashVoucherListBean {

    private String active_url;
    private List<CashVoucherBean> item;

    public List<CashVoucherBean> getItem() {
        return item;
    }

    public void setItem(List<CashVoucherBean> item) {
        this.item = item;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }
}
