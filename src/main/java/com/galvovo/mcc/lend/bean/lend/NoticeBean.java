package com.galvovo.mcc.lend.bean.lend;

import java.util.List;

/**
 * The home page's notice ticker (the "notice_list" row's service_url answer).
 */
public class NoticeBean {

    private String icon;
    private String subtext;
    private List<ItemBean> item;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /** One notice: text, type and link. */
    public static class ItemBean {
        private String text;
        private String type;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
