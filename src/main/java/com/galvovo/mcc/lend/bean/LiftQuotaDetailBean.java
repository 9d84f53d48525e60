package com.galvovo.mcc.lend.bean;

/**
 * One row of the credit-raise list. type: 1 required item, 2 optional item, 3 text row, 4 bottom
 * row (LiftQuotaAdapter's BITIAN, XUANTIAN, XUANTIAN_TEXT, BOTTOM); title_mark and operator are
 * HTML.
 */
public class LiftQuotaDetailBean {

    private int type;
    private String logo;
    private String title;
    private String title_mark;
    private String subtitle;
    private String operator;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_mark() {
        return title_mark;
    }

    public void setTitle_mark(String title_mark) {
        this.title_mark = title_mark;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
