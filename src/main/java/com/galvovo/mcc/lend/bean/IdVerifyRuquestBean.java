package com.galvovo.mcc.lend.bean;

import java.util.List;

/**
 * The identity-verification list (edebitAppIdentityVerify): one item per capture (face, ID front,
 * ID back, hand-held), the recognition account and the name and ID number on record.
 */
public class IdVerifyRuquestBean {

    private List<ItemBean> item;
    private FaceAccountBean face_account;
    private String id_number;
    private String name;

    public FaceAccountBean getFace_account() {
        return face_account;
    }

    public void setFace_account(FaceAccountBean face_account) {
        this.face_account = face_account;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
        /** 0: still to capture. */
        private int status;
        /** The capture's upload type: 10 face, 11 ID front, 12 ID back, 14 hand-held. */
        private int tag;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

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

    /** The key and secret of the ID-card recognition service. */
    public static class FaceAccountBean {

        private String face_key;
        private String face_sec;

        public String getFace_key() {
            return face_key;
        }

        public void setFace_key(String face_key) {
            this.face_key = face_key;
        }

        public String getFace_sec() {
            return face_sec;
        }

        public void setFace_sec(String face_sec) {
            this.face_sec = face_sec;
        }
    }
}
