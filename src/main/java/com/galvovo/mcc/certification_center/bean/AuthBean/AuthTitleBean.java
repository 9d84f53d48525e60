package com.galvovo.mcc.certification_center.bean.AuthBean;

/** A section title row (key TitleAuth); type 1 marks the recommend list's title. */
public class AuthTitleBean {

    private String key;
    private int type;
    private String title;
    private String des;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
