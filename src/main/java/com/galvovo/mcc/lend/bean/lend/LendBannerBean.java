package com.galvovo.mcc.lend.bean.lend;

import java.util.List;

/**
 * The home page's "banner" row: the pictures of the banner pager.
 */
public class LendBannerBean {

    private int margin_top;
    private List<BannerBean> list;

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }

    /** One banner: picture, id, name and link. */
    public static class BannerBean {
        private String img;
        private String pop_id;
        private String name;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPop_id() {
            return pop_id;
        }

        public void setPop_id(String pop_id) {
            this.pop_id = pop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
