package com.galvovo.mcc.maincard.bean.maincardbean;

import java.util.List;

/** An "AmountDetail" row: its entries, three to a line. */
public class MainCardAmountDetailBean extends MainCardBean {

    private List<Object> item;

    public List<Object> getItem() {
        return item;
    }

    public void setItem(List<Object> item) {
        this.item = item;
    }
}
