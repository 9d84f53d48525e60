/*
 * Wraps one MyLoanDetailBean as item on top of the shared BaseResponseBean fields; item stays null
 * until set.
 */
package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;

public class MyLoanDetailResponseBean extends BaseResponseBean {

    private MyLoanDetailBean item;

    public MyLoanDetailBean getItem() {
        return item;
    }

    public void setItem(MyLoanDetailBean item) {
        this.item = item;
    }
}
