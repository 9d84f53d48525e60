package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** The loan whose detail is asked for (its order id). */
public class MyLoanDetailRequestBean extends BaseRequestBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
