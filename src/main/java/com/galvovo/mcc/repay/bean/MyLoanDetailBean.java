/*
 * Carries one loan's detail as plain fields with a getter and setter each: headings and tips,
 * amounts and interest figures, dates, bank and card text, a LateFeeDetail breakdown, a list of
 * RentPeriodBean periods and an int status. Nothing is computed, checked or converted, so every
 * amount, rate and date stays a string as set and callers must parse it themselves. Unset string,
 * object and list fields are null, while status reads 0.
 */
package com.galvovo.mcc.repay.bean;

import java.util.List;

public class MyLoanDetailBean {

    /**
     * Held as a string; RepayDetailBean has a field of the same name that decides which detail
     * screen is shown.
     */
    private String picture;


    private String head;

    /**
     * A separate object from the top-level principal and late_fee below; setting one does not
     * change the other.
     */
    private LateFeeDetail late_fee_more;

    /**
     * tip and time pair with tip_2 and time_2 further down; nothing here links them.
     */
    private String tip;

    private String time;

    private String name;

    private String logo_url;

    private String principal;

    private String interest;

    private String late_fee;

    /**
     * Two order fields sit side by side, order_type and order_type_code, both free strings with no
     * check that they agree.
     */
    private String order_type;

    /**
     * The getter and setter come before the field they serve; Java allows members in any order.
     */
    public String getOrder_type_code() {
        return order_type_code;
    }

    public void setOrder_type_code(String order_type_code) {
        this.order_type_code = order_type_code;
    }

    private String order_type_code;

    private String head_2;
    private String bright_light;
    private String bank_tittle;
    private String card_info;

    /**
     * Kept as text, so sums or comparisons need parsing first, and a null means it was never set.
     */
    private String money_amount;
    /**
     * 当前利息
     */
    private String current_interests;

    /**
     * order_time, loan_time and end_time are dates as text, in whatever format they were set with.
     */
    private String order_time;

    private String loan_time;

    private String day_interest;

    /**
     * A rate held as text, like day_interest above; no unit or scale is fixed here.
     */
    private String apr;

    private String repay_type;

    private String loan_bank;

    private String end_time;

    /**
     * loan_term and finish_period are both strings, so comparing progress, such as 3 of 12 periods
     * done, means parsing both first.
     */
    private String loan_term;

    private String finish_period;

    /**
     * Null when never set, so callers must check before iterating; entries keep the order they
     * were set in.
     */
    private List<RentPeriodBean> period_list;

    private String debit_bank;

    /**
     * counter_fee and actual_amount are separate strings; nothing here derives one from
     * money_amount and the other.
     */
    private String counter_fee;
    private String actual_amount;
    private String tip_2;
    private String time_2;
    /**
     * Unlike the string fields this is an int, so an unset status reads 0 rather than null.
     */
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }


    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(String money_amount) {
        this.money_amount = money_amount;
    }

    public String getCurrent_interests() {
        return current_interests;
    }

    public void setCurrent_interests(String current_interests) {
        this.current_interests = current_interests;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public String getDay_interest() {
        return day_interest;
    }

    public void setDay_interest(String day_interest) {
        this.day_interest = day_interest;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getRepay_type() {
        return repay_type;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
    }

    public String getLoan_bank() {
        return loan_bank;
    }

    public void setLoan_bank(String loan_bank) {
        this.loan_bank = loan_bank;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(String loan_term) {
        this.loan_term = loan_term;
    }

    public String getFinish_period() {
        return finish_period;
    }

    public void setFinish_period(String finish_period) {
        this.finish_period = finish_period;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public String getDebit_bank() {
        return debit_bank;
    }

    public void setDebit_bank(String debit_bank) {
        this.debit_bank = debit_bank;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public List<RentPeriodBean> getPeriod_list() {
        return period_list;
    }

    public void setPeriod_list(List<RentPeriodBean> period_list) {
        this.period_list = period_list;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCounter_fee() {
        return counter_fee;
    }

    public void setCounter_fee(String counter_fee) {
        this.counter_fee = counter_fee;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getTip_2() {
        return tip_2;
    }

    public void setTip_2(String tip_2) {
        this.tip_2 = tip_2;
    }

    public String getTime_2() {
        return time_2;
    }

    public void setTime_2(String time_2) {
        this.time_2 = time_2;
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead_2() {
        return head_2;
    }

    public void setHead_2(String head_2) {
        this.head_2 = head_2;
    }

    public String getBright_light() {
        return bright_light;
    }

    public void setBright_light(String bright_light) {
        this.bright_light = bright_light;
    }

    public String getBank_tittle() {
        return bank_tittle;
    }

    public void setBank_tittle(String bank_tittle) {
        this.bank_tittle = bank_tittle;
    }

    public LateFeeDetail getLate_fee_more() {
        return late_fee_more;
    }

    public void setLate_fee_more(LateFeeDetail late_fee_more) {
        this.late_fee_more = late_fee_more;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
