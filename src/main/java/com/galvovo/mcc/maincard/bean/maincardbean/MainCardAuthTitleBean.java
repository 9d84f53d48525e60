/*
 * Holds the special authorization title data: group_name and group_tip, which
 * MainCardAuthTitleDelagate parses from a verify_title row and shows as a heading with its tip in
 * brackets.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

/**
 * 主卡定义的特殊授权title
 */
public class MainCardAuthTitleBean extends MainCardBean {

    private String group_name;
    private String group_tip;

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
