package com.galvovo.mcc.lend.bean;

/**
 * One row of the "查看更多分到账计划" plan: date, principal, interest and total.
 */
public class PeriodMoreBean {

    /** 日期 */
    private String chrq;
    /** 本金 */
    private String chbj;
    /** 利息 */
    private String chlx;
    /** 总额 */
    private String chze;

    public String getChrq() {
        return chrq;
    }

    public void setChrq(String chrq) {
        this.chrq = chrq;
    }

    public String getChbj() {
        return chbj;
    }

    public void setChbj(String chbj) {
        this.chbj = chbj;
    }

    public String getChlx() {
        return chlx;
    }

    public void setChlx(String chlx) {
        this.chlx = chlx;
    }

    public String getChze() {
        return chze;
    }

    public void setChze(String chze) {
        this.chze = chze;
    }
}
