package com.galvovo.mcc.lend.bean;

import java.util.List;

/** A fee breakdown: title, the total, each fee (item), the reductions (reduce_fee), a tip and the button's text. */
public class GetServiceChargeResponseBean {

    private String title;
    private ItemBean total;
    private String tip;
    private String button;
    private List<ItemBean> item;
    private List<ItemBean> reduce_fee;

    /** One line: its label and amount. */
    public static class ItemBean {
        private String text;
        private String fee;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemBean getTotal() {
        return total;
    }

    public void setTotal(ItemBean total) {
        this.total = total;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<ItemBean> getReduce_fee() {
        return reduce_fee;
    }

    public void setReduce_fee(List<ItemBean> reduce_fee) {
        this.reduce_fee = reduce_fee;
    }
}
