/*
 * Holds the bottom button's state, parsed from a maincard_button row by MainCardBottonDelagate,
 * which shows card_button as the label, enables the button only when amount_button_active is 1,
 * and on click uses status and service_url to decide which refresh event to post.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

/**
 * 底部按钮
 */
public class MainCardBottonBean extends MainCardBean {

    private int status;
    private int amount_button_active;
    private String card_button;
    private String service_url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount_button_active() {
        return amount_button_active;
    }

    public void setAmount_button_active(int amount_button_active) {
        this.amount_button_active = amount_button_active;
    }

    public String getCard_button() {
        return card_button;
    }

    public void setCard_button(String card_button) {
        this.card_button = card_button;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }
}
