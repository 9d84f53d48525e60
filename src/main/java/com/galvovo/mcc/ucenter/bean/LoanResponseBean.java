package com.galvovo.mcc.ucenter.bean;

import java.util.List;

/** The loan applied for: its tick (the tracking id of the loan) and repayment times (yyyy-MM-dd HH:mm:ss). */
public class LoanResponseBean {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String tick;
        private List<String> repayment_time;

        public String getTick() {
            return tick;
        }

        public void setTick(String tick) {
            this.tick = tick;
        }

        public List<String> getRepayment_time() {
            return repayment_time;
        }

        public void setRepayment_time(List<String> repayment_time) {
            this.repayment_time = repayment_time;
        }
    }
}
