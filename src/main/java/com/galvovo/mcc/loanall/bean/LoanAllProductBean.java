package com.galvovo.mcc.loanall.bean;

/**
 * One row of a tab's list: its kind (key: ItemAuth, Space, BottomSpace) and, for a product row, the
 * product.
 */
public class LoanAllProductBean {

    private String key;
    private LoanAllItemBean.ListBean item;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LoanAllItemBean.ListBean getItem() {
        return item;
    }

    public void setItem(LoanAllItemBean.ListBean item) {
        this.item = item;
    }
}
