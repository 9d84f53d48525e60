package com.galvovo.mcc.repayment.bean;

/** One way to repay the server offers: its name, a tip and the link that repays that way. */
public class ReapymentWayBean {

    private String name;

    private String tip;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
