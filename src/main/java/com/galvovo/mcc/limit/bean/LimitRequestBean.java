package com.galvovo.mcc.limit.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * Adds the page (from 1) of the card amounts; the rest is what BaseRequestBean provides.
 */
public class LimitRequestBean extends BaseRequestBean {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
