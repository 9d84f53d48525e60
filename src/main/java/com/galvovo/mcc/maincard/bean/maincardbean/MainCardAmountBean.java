/*
 * Carries amount-selection card data: an is_top string and an item of the lend package's
 * MainCardBean, fully qualified because that class shares the superclass's simple name.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

/**
 * 选择额度
 */
public class MainCardAmountBean extends MainCardBean {

    private String is_top;

    private com.galvovo.mcc.lend.bean.lend.MainCardBean item;

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public com.galvovo.mcc.lend.bean.lend.MainCardBean getItem() {
        return item;
    }

    public void setItem(com.galvovo.mcc.lend.bean.lend.MainCardBean item) {
        this.item = item;
    }
}
