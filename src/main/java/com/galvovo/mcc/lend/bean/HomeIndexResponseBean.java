package com.galvovo.mcc.lend.bean;

/**
 * The home index answer. Only the nested row types the older banner and order-hint adapters read
 * are here.
 */
public class HomeIndexResponseBean {

    /** A banner picture of the older looping banner. */
    public static class PopBoxListBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /** One order hint: its icon, its text and the link text (HTML). */
    public static class OrderList {

        private String icon;
        private String text;
        private String html;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
