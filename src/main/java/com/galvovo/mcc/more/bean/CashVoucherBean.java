package com.galvovo.mcc.more.bean;

/**
 * A voucher card (creditMyCouponListV2 item): status "0" usable, "1" used, "2" expired; use_type,
 * use_case and is_check_loan decide what a tap does; color and color_shang are the card's pictures.
 */
public class CashVoucherBean {

    private String status;
    private String use_type;
    private String use_case;
    private String is_check_loan;
    private String color;
    private String color_shang;
    private String title;
    private String amount;
    private String coupon_name;
    private String loan_amount;
    private String loan_term;
    private String time;
    private String coupon_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getUse_case() {
        return use_case;
    }

    public void setUse_case(String use_case) {
        this.use_case = use_case;
    }

    public String getIs_check_loan() {
        return is_check_loan;
    }

    public void setIs_check_loan(String is_check_loan) {
        this.is_check_loan = is_check_loan;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_shang() {
        return color_shang;
    }

    public void setColor_shang(String color_shang) {
        this.color_shang = color_shang;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(String loan_term) {
        this.loan_term = loan_term;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }
}
