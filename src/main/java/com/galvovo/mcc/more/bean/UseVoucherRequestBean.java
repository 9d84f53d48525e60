/*
 * A request that adds two strings, coupon_id and repay_id, to BaseRequestBean. Neither value is
 * checked, and both stay null until their setters run.
 */
package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

public class UseVoucherRequestBean extends BaseRequestBean {

    private String coupon_id;
    private String repay_id;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getRepay_id() {
        return repay_id;
    }

    public void setRepay_id(String repay_id) {
        this.repay_id = repay_id;
    }
}
