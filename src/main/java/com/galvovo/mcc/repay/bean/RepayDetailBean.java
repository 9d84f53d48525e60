/*
 * Carries one repayment's detail: headings, tips, amounts, dates, rates, bank and card text, a
 * LateFeeDetail, a list of PayRentPeriodBean periods and two ints, all as plain fields with a
 * getter and setter each. MyRepayDetailActivity reads only picture and order_type from it to
 * choose a detail fragment, then hands the whole object to that fragment; a failed repay event
 * carries one too. Nothing is parsed or checked, so amounts and dates stay strings as set; unset
 * strings, objects and lists are null and the two ints read 0.
 */
package com.galvovo.mcc.repay.bean;

import java.util.List;

public class RepayDetailBean {

    private String apr;

    /**
     * interest_day and day_interests are two separate fields; neither is derived from the other.
     */
    private String interest_day;
    private String loan_time;
    private String plan_repayment_time;
    private String day_interests;
    /**
     * loan_money and principal are both kept, as strings, with no link between them here.
     */
    private String loan_money;
    private String order_time;

    private String head;

    private String head_2;

    private String bright_light;

    private String bank_tittle;

    private String counter_fee;

    private String actual_amount;

    private String tip_2;

    private String time_2;

    /**
     * interests and already_interests are separate strings; no difference between them is computed
     * here.
     */
    private String interests;

    private String already_interests;

    private String apply_repayment_time;

    private String apply_repayment_text;

    /**
     * loan_type is separate from order_type; only order_type takes part in choosing the detail
     * fragment.
     */
    private String loan_type;

    public String getApply_repayment_time() {
        return apply_repayment_time;
    }

    public void setApply_repayment_time(String apply_repayment_time) {
        this.apply_repayment_time = apply_repayment_time;
    }

    public String getApply_repayment_text() {
        return apply_repayment_text;
    }

    public void setApply_repayment_text(String apply_repayment_text) {
        this.apply_repayment_text = apply_repayment_text;
    }



    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    private String principal;


    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    /**
     * The getter and setter for method sit above its field; Java allows any member order.
     */
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    private String method;

    public String getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(String loan_money) {
        this.loan_money = loan_money;
    }


    private String card_info;

    /**
     * An int, so an unset value reads 0 rather than null; no value is given a meaning here.
     */
    private int need_loan;

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }


    public int getNeed_loan() {
        return need_loan;
    }

    public void setNeed_loan(int need_loan) {
        this.need_loan = need_loan;
    }

    /**
     * Also an int defaulting to 0, while the period beans keep their status as strings.
     */
    private int status;

    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }

    private String late_fee;

    public String getAlready_interests() {
        return already_interests;
    }

    public void setAlready_interests(String already_interests) {
        this.already_interests = already_interests;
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

    public String getPlan_repayment_time() {
        return plan_repayment_time;
    }

    public void setPlan_repayment_time(String plan_repayment_time) {
        this.plan_repayment_time = plan_repayment_time;
    }

    public String getInterest_day() {
        return interest_day;
    }

    public void setInterest_day(String interest_day) {
        this.interest_day = interest_day;
    }

    public String getDay_interests() {
        return day_interests;
    }

    public void setDay_interests(String day_interests) {
        this.day_interests = day_interests;
    }


    /**
     * Null when not set, so callers must check before iterating; each entry is a
     * PayRentPeriodBean, not the RentPeriodBean used by MyLoanDetailBean.
     */
    public List<PayRentPeriodBean> getMore_data() {
        return more_data;
    }

    public void setMore_data(List<PayRentPeriodBean> more_data) {
        this.more_data = more_data;
    }

    private List<PayRentPeriodBean> more_data;

    /**
     * 总期数
     */
    private String total_period;

    /**
     * The period count is a string, so comparing it with finish_period compares text unless both
     * are parsed first: as text "3" sorts after "12".
     */
    public String getTotal_period() {
        return total_period;
    }

    public void setTotal_period(String total_period) {
        this.total_period = total_period;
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

    public String getBank_tittle() {
        return bank_tittle;
    }

    public void setBank_tittle(String bank_tittle) {
        this.bank_tittle = bank_tittle;
    }

    public String getBright_light() {
        return bright_light;
    }

    public void setBright_light(String bright_light) {
        this.bright_light = bright_light;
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

    /**
     * 决定展示哪种详情界面的标识
     */
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    private String tip;

    private String time;

    /**
     * MyRepayDetailActivity compares this with equals against "1" and "2": "1" shows the
     * under-process fragment, "2" shows the change or rent fragment, and null or any other value,
     * " 1" with a space included, shows no fragment at all.
     */
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Read only when picture is "2": a value equal to OrderTypes.ORDER_TYPE_CHANGE picks the
     * change fragment, and anything else, null included, the rent fragment.
     */
    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    private String order_type;

    private String loan_term;

    private String finish_period;

    private String debit_bank;

    public String getDebit_bank() {
        return debit_bank;
    }

    public void setDebit_bank(String debit_bank) {
        this.debit_bank = debit_bank;
    }

    /**
     * The same LateFeeDetail type that MyLoanDetailBean carries; null when unset.
     */
    private LateFeeDetail late_fee_more;

    public LateFeeDetail getLate_fee_more() {
        return late_fee_more;
    }

    public void setLate_fee_more(LateFeeDetail late_fee_more) {
        this.late_fee_more = late_fee_more;
    }


    /**
     * loan_term and finish_period are strings; parse both before comparing progress.
     */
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

}
