package com.galvovo.mcc.more.bean;

/**
 * A repayment a voucher can be applied to.
 */
public class SelectorRepayBean {

    private String total_money_time;
    private String plan_repayment_time;
    private String total_money_name;
    private String true_total_money;

    public String getTotal_money_time() {
        return total_money_time;
    }

    public void setTotal_money_time(String total_money_time) {
        this.total_money_time = total_money_time;
    }

    public String getPlan_repayment_time() {
        return plan_repayment_time;
    }

    public void setPlan_repayment_time(String plan_repayment_time) {
        this.plan_repayment_time = plan_repayment_time;
    }

    public String getTotal_money_name() {
        return total_money_name;
    }

    public void setTotal_money_name(String total_money_name) {
        this.total_money_name = total_money_name;
    }

    public String getTrue_total_money() {
        return true_total_money;
    }

    public void setTrue_total_money(String true_total_money) {
        this.true_total_money = true_total_money;
    }
}
