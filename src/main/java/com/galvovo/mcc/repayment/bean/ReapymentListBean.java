package com.galvovo.mcc.repayment.bean;

/** One row of a repayment schedule: due date, amount due, amount received, fees, late fee, state (HTML) and the repay link. */
public class ReapymentListBean {

    private String plan_fee_time;

    private String debt;

    private String receipts;

    private String counter_fee;

    private String late_fee;

    private String text_tip;

    private String url;

    public String getPlan_fee_time() {
        return plan_fee_time;
    }

    public void setPlan_fee_time(String plan_fee_time) {
        this.plan_fee_time = plan_fee_time;
    }

    public String getDebt() {
        return debt;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public String getReceipts() {
        return receipts;
    }

    public void setReceipts(String receipts) {
        this.receipts = receipts;
    }

    public String getCounter_fee() {
        return counter_fee;
    }

    public void setCounter_fee(String counter_fee) {
        this.counter_fee = counter_fee;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }

    public String getText_tip() {
        return text_tip;
    }

    public void setText_tip(String text_tip) {
        this.text_tip = text_tip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
