/*
 * Groups three independent parts: a RedRoundBenefitBean under coupon, a RedRoundLoanBean under
 * loan, and a RedRoundMessageBean under message. Each getter returns whatever was last set, or
 * null if nothing was.
 */
package com.galvovo.mcc.more.bean;

public class RedRoundBean { //红包页面

    private RedRoundBenefitBean coupon;
    private RedRoundLoanBean loan;
    private RedRoundMessageBean message;

    public RedRoundBenefitBean getCoupon() {
        return coupon;
    }

    public void setCoupon(RedRoundBenefitBean coupon) {
        this.coupon = coupon;
    }

    public RedRoundLoanBean getLoan() {
        return loan;
    }

    public void setLoan(RedRoundLoanBean loan) {
        this.loan = loan;
    }

    public RedRoundMessageBean getMessage() {
        return message;
    }

    public void setMessage(RedRoundMessageBean message) {
        this.message = message;
    }
}
