package com.galvovo.mcc.certification_center.bean.information;

/** A verification item of my information (key item), in its group; dep_key/dep_status name the item it depends on. */
public class UserInfoVerifyItemBean {

    private boolean gridHide;
    private int status;
    private String icon;
    private String name;
    private String group_name;
    private int group_id;
    private String dep_key;
    private int dep_status;
    private String url;

    public boolean isGridHide() {
        return gridHide;
    }

    public void setGridHide(boolean gridHide) {
        this.gridHide = gridHide;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getDep_key() {
        return dep_key;
    }

    public void setDep_key(String dep_key) {
        this.dep_key = dep_key;
    }

    public int getDep_status() {
        return dep_status;
    }

    public void setDep_status(int dep_status) {
        this.dep_status = dep_status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
