package com.galvovo.mcc.more.setting.bean;

import java.util.List;

/**
 * The account group (member_style) as AccountDelegate reads it.
 */
public class AccountResponse {

    private int marginTop;
    private List<ListBean> list;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** The account: avatar, user name, subtitle and the link a tap opens. */
    public static class ListBean {

        private String icon;
        private String username;
        private String subtitle;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
