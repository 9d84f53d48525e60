package com.galvovo.mcc.certification_center.bean.AuthBean;

import java.util.List;

/** The recommend list answer: its title, tip and the recommended products. */
public class AuthItemBean {

    private String title;
    private String tip;
    private List<RecommentItemBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<RecommentItemBean> getList() {
        return list;
    }

    public void setList(List<RecommentItemBean> list) {
        this.list = list;
    }
}
