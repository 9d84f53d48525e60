package com.galvovo.mcc.lend.bean;

import java.util.List;

/** The answer of creditPictureGetPicList. */
public class GetPicListResponseBean {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /** The list: its title, a notice, how many pictures it takes and those uploaded. */
    public static class ItemBean {

        private String title;
        private String notice;
        private int max_pictures;
        private List<PicInfo> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getMax_pictures() {
            return max_pictures;
        }

        public void setMax_pictures(int max_pictures) {
            this.max_pictures = max_pictures;
        }

        public List<PicInfo> getData() {
            return data;
        }

        public void setData(List<PicInfo> data) {
            this.data = data;
        }
    }
}
