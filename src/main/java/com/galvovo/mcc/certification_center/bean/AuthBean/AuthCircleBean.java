package com.galvovo.mcc.certification_center.bean.AuthBean;

/** The credit tab's circle row (key CircleAuth): the amount, its link and the percent filled; http tells a network answer from a cached one. */
public class AuthCircleBean {

    private String key;
    private String url;
    private String data;
    private String text;
    private boolean http;
    private int percent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHttp() {
        return http;
    }

    public void setHttp(boolean http) {
        this.http = http;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
