/*
 * A response carrying a list of SelectorRepayBean under item, the same element type
 * SelectorVoucherAdapter displays. The list is null until set.
 */
package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;

import java.util.List;

/**
 * 可使用当前优惠卷的充值金额列表
 */
public class SelectorRepayResponseBean extends BaseResponseBean {

    private List<SelectorRepayBean> item;

    public List<SelectorRepayBean> getItem() {
        return item;
    }

    public void setItem(List<SelectorRepayBean> item) {
        this.item = item;
    }
}
