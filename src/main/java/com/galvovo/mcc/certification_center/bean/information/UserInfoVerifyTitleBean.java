package com.galvovo.mcc.certification_center.bean.information;

/** A group header of my information (key item_title). */
public class UserInfoVerifyTitleBean {

    private boolean first;
    private String group_name;
    private String group_tip;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_tip() {
        return group_tip;
    }

    public void setGroup_tip(String group_tip) {
        this.group_tip = group_tip;
    }
}
