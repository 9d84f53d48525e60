package com.galvovo.mcc.net.bean;

/**
 * One home pop-up of the "pop_list" box: a picture (or, with action_type "3", a web page) and its link; unique_key names it for de-duplication, force_show 1 shows it again, show_type "1" shows it again after 24 hours.
 */
public class PopImage {

    private String pop_id;
    private String unique_key;
    private int force_show;
    private String show_type;
    private String action_type;
    private String action_url;
    private String img_url;

    public String getPop_id() {
        return pop_id;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }

    public String getUnique_key() {
        return unique_key;
    }

    public void setUnique_key(String unique_key) {
        this.unique_key = unique_key;
    }

    public int getForce_show() {
        return force_show;
    }

    public void setForce_show(int force_show) {
        this.force_show = force_show;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
