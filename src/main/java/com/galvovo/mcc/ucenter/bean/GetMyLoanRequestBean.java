package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** One page (from 1) of the user's loans, pagsize loans a page. */
public class GetMyLoanRequestBean extends BaseRequestBean {

    private int page;

    private int pagsize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagsize() {
        return pagsize;
    }

    public void setPagsize(int pagsize) {
        this.pagsize = pagsize;
    }
}
