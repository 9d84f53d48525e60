/*
 * A request that adds one coupon_id string to the fields inherited from BaseRequestBean. It is
 * null until set.
 */
package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 可使用当前优惠卷的充值金额列表
 */
public class SelectorRepayRequestBean extends BaseRequestBean {

    private String coupon_id;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
