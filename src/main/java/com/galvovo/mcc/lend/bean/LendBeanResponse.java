package com.galvovo.mcc.lend.bean;

import com.alibaba.fastjson.JSONArray;

/**
 * The home page (KOA home index): its rows (each with a key), the box link, and the floating badge.
 */
public class LendBeanResponse {

    private int show;
    private JSONArray item;
    private String box;
    private ActInfo act_info;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public JSONArray getItem() {
        return item;
    }

    public void setItem(JSONArray item) {
        this.item = item;
    }

    public String getBox() {
        return box;
    }

    public void setBox(String box) {
        this.box = box;
    }

    public ActInfo getAct_info() {
        return act_info;
    }

    public void setAct_info(ActInfo act_info) {
        this.act_info = act_info;
    }

    /** The floating badge: its key, link and picture. */
    public static class ActInfo {
        private String key;
        private String act_url;
        private String act_logo;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getAct_url() {
            return act_url;
        }

        public void setAct_url(String act_url) {
            this.act_url = act_url;
        }

        public String getAct_logo() {
            return act_logo;
        }

        public void setAct_logo(String act_logo) {
            this.act_logo = act_logo;
        }

    }
}
