package com.galvovo.mcc.lend.bean.lend;

import java.util.List;

/**
 * The loan card (the home page's "main_card" row, answered by its service_url, and the main card screen's card).
 */
public class MainCardBean {

    private int status;
    private Alert auto_alert;
    private Alert alert;
    private String card_amount_button;
    private int amount_button_active;
    private String card_param;
    private int verify_loan_pass;
    private String card_title;
    private String amount_from_url;
    private String card_amount;
    private String card_max_amount;
    private String card_min_amount;
    private AmountDays amount_days;
    private String auth_completed;
    private String has_credit;
    private String has_amount;
    private String service_url;
    private int card_type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Alert getAuto_alert() {
        return auto_alert;
    }

    public void setAuto_alert(Alert auto_alert) {
        this.auto_alert = auto_alert;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public String getCard_amount_button() {
        return card_amount_button;
    }

    public void setCard_amount_button(String card_amount_button) {
        this.card_amount_button = card_amount_button;
    }

    public int getAmount_button_active() {
        return amount_button_active;
    }

    public void setAmount_button_active(int amount_button_active) {
        this.amount_button_active = amount_button_active;
    }

    public String getCard_param() {
        return card_param;
    }

    public void setCard_param(String card_param) {
        this.card_param = card_param;
    }

    public int getVerify_loan_pass() {
        return verify_loan_pass;
    }

    public void setVerify_loan_pass(int verify_loan_pass) {
        this.verify_loan_pass = verify_loan_pass;
    }

    public String getCard_title() {
        return card_title;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    public String getAmount_from_url() {
        return amount_from_url;
    }

    public void setAmount_from_url(String amount_from_url) {
        this.amount_from_url = amount_from_url;
    }

    public String getCard_amount() {
        return card_amount;
    }

    public void setCard_amount(String card_amount) {
        this.card_amount = card_amount;
    }

    public String getCard_max_amount() {
        return card_max_amount;
    }

    public void setCard_max_amount(String card_max_amount) {
        this.card_max_amount = card_max_amount;
    }

    public String getCard_min_amount() {
        return card_min_amount;
    }

    public void setCard_min_amount(String card_min_amount) {
        this.card_min_amount = card_min_amount;
    }

    public AmountDays getAmount_days() {
        return amount_days;
    }

    public void setAmount_days(AmountDays amount_days) {
        this.amount_days = amount_days;
    }

    public String getAuth_completed() {
        return auth_completed;
    }

    public void setAuth_completed(String auth_completed) {
        this.auth_completed = auth_completed;
    }

    public String getHas_credit() {
        return has_credit;
    }

    public void setHas_credit(String has_credit) {
        this.has_credit = has_credit;
    }

    public String getHas_amount() {
        return has_amount;
    }

    public void setHas_amount(String has_amount) {
        this.has_amount = has_amount;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    /** A prompt: title, top title, button and its link, cancel text. */
    public static class Alert {
        private String title;
        private String toptitle;
        private String button_title;
        private String button_url;
        private String button_cancel_title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getToptitle() {
            return toptitle;
        }

        public void setToptitle(String toptitle) {
            this.toptitle = toptitle;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getButton_url() {
            return button_url;
        }

        public void setButton_url(String button_url) {
            this.button_url = button_url;
        }

        public String getButton_cancel_title() {
            return button_cancel_title;
        }

        public void setButton_cancel_title(String button_cancel_title) {
            this.button_cancel_title = button_cancel_title;
        }

    }
    /** The terms on offer, as texts. */
    public static class AmountDays {
        private List<String> days_str;

        public List<String> getDays_str() {
            return days_str;
        }

        public void setDays_str(List<String> days_str) {
            this.days_str = days_str;
        }

    }
}
