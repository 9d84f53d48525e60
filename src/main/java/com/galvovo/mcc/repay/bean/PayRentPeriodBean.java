/*
 * Describes one repayment period as strings, status, planned date, amount due and late fee, with
 * getters and setters only; RepayDetailBean holds a list of these as more_data.
 */
package com.galvovo.mcc.repay.bean;

public class PayRentPeriodBean {

    /**
     * A string here, while the detail beans keep status as an int, so it is compared as text.
     */
    private String status;

    /**
     * 还款日期
     */
    private String plan_repayment_time;

    public String getPlan_repayment_time() {
        return plan_repayment_time;
    }

    /**
     * Getter for the amount field declared below; unlike RentPeriodBean, the amount and fee here
     * are named principal_interests_latefee and late_fee.
     */
    public String getPrincipal_interests_latefee() {
        return principal_interests_latefee;
    }

    public void setPrincipal_interests_latefee(String principal_interests_latefee) {
        this.principal_interests_latefee = principal_interests_latefee;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }

    /**
     * 还款金额
     */
    private String principal_interests_latefee;


    /**
     * 滞纳金
     */
    private String late_fee;

    public void setPlan_repayment_time(String plan_repayment_time) {
        this.plan_repayment_time = plan_repayment_time;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
