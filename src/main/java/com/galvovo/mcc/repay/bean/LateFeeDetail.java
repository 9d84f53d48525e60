/*
 * Holds one late-fee breakdown, the principal, planned time, days late and fee, as strings kept
 * exactly as set, with plain getters and setters and no parsing or checks; MyLoanDetailBean and
 * RepayDetailBean each carry one as late_fee_more.
 */
package com.galvovo.mcc.repay.bean;

public class LateFeeDetail {
    private String principal;

    private String plan_time;

    private String late_day;

    private String late_fee;

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getLate_day() {
        return late_day;
    }

    public void setLate_day(String late_day) {
        this.late_day = late_day;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }
}
