package com.galvovo.mcc.certification_center.bean;

/**
 * The activation result: a message while verification is pending, the limit text (button) when
 * done, and the card offer (box) once it is ready.
 */
public class AllCertificationBean {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {

        private String message;
        private String button;
        private BoxBean box;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public BoxBean getBox() {
            return box;
        }

        public void setBox(BoxBean box) {
            this.box = box;
        }

        public static class BoxBean {

            private String title;
            private String sub_title;
            private String sub_link;
            private String button;
            private String card_name;
            private int card_type;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getSub_link() {
                return sub_link;
            }

            public void setSub_link(String sub_link) {
                this.sub_link = sub_link;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public int getCard_type() {
                return card_type;
            }

            public void setCard_type(int card_type) {
                this.card_type = card_type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
