package com.galvovo.mcc.more.bean;

/**
 * A cash red packet (creditMyPacket item): its title, amount, the time it came and its state's text.
 */
public class RedPackageFragmentBean {

    private String title;
    private String amount;
    private String time;
    private String status_text;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
