package com.galvovo.mcc.lend.bean;

import java.util.List;

/**
 * The identity-verification list: one item per capture (face, ID front, ID back, ...). Only the
 * members the ID capture tiles read are here.
 */
public class IdVerifyRuquestBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        /** The sample or captured picture's URL. */
        private String pic;
        private String title;
        private String info;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
