package com.galvovo.mcc.lend.bean;

/**
 * One row of a repayment schedule: type 0 is the header row, type 1 one instalment with its pay
 * time, principal, interest and total.
 */
public class AccuralBean {

    private int type;
    private String payTime;
    private String payMoney;
    private String accural;
    private String payTotal;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getAccural() {
        return accural;
    }

    public void setAccural(String accural) {
        this.accural = accural;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }
}
