package com.galvovo.mcc.lend.bean.lend;

/**
 * The home page's "home_card_pic" row: a full-width picture and the link it opens.
 */
public class LendHomeCardPicBean {

    private String url;
    private int margin_top;
    private String active_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }

}
