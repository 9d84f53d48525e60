package com.galvovo.mcc.lend.bean;

/** A picture the user uploaded. */
public class PicInfo {

    private String url;
    private String id;
    private String pic_name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }
}
