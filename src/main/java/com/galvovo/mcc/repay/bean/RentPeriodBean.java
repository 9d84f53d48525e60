/*
 * Describes one period of a loan's schedule as strings, status, planned date, planned amount and
 * planned late fee, with getters and setters only; MyLoanDetailBean holds a list of these as
 * period_list.
 */
package com.galvovo.mcc.repay.bean;

public class RentPeriodBean {

    private String status;

    /**
     * 还款日期
     */
    private String plan_repayment_time;

    public String getPlan_repayment_time() {
        return plan_repayment_time;
    }

    public void setPlan_repayment_time(String plan_repayment_time) {
        this.plan_repayment_time = plan_repayment_time;
    }

    /**
     * 还款金额
     */
    private String plan_repayment_money;


    /**
     * 滞纳金
     */
    private String plan_late_fee;

    /**
     * The amount and fee use plan_ names here, while PayRentPeriodBean names them differently, so
     * the two types cannot stand in for each other.
     */
    public String getPlan_repayment_money() {
        return plan_repayment_money;
    }

    public void setPlan_repayment_money(String plan_repayment_money) {
        this.plan_repayment_money = plan_repayment_money;
    }


    public String getPlan_late_fee() {
        return plan_late_fee;
    }

    public void setPlan_late_fee(String plan_late_fee) {
        this.plan_late_fee = plan_late_fee;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
