package com.galvovo.mcc.lend.bean.lend;

import java.util.List;

/**
 * The home page's "action_util" row: a grid of icons, column cells a row.
 */
public class LendActionBean {

    private int column;
    private int margin_top;
    private List<ListBean> list;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One cell: icon, its badge text (icon_tag), title and link. */
    public static class ListBean {
        private String icon;
        private String icon_tag;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_tag() {
            return icon_tag;
        }

        public void setIcon_tag(String icon_tag) {
            this.icon_tag = icon_tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
