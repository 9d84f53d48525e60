package com.galvovo.mcc.lend.bean.lend;

/**
 * The home tab's banner row. Only the banner picture the banner pager reads is here.
 */
public class LendBannerBean {

    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
