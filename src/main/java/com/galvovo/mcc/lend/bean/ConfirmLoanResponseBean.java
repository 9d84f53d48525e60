package com.galvovo.mcc.lend.bean;

/**
 * The loan priced again with a coupon (creditLoanGetConfirmLoanV2): item, and the coupon asked
 * for (set by the client from its request).
 */
public class ConfirmLoanResponseBean {

    private ConfirmLoanBean item;
    private String coupon_id;

    public ConfirmLoanBean getItem() {
        return item;
    }

    public void setItem(ConfirmLoanBean item) {
        this.item = item;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /** The price with the coupon: coupon_text says what it takes off. */
    public static class ConfirmLoanBean {

        private String coupon_text;

        public String getCoupon_text() {
            return coupon_text;
        }

        public void setCoupon_text(String coupon_text) {
            this.coupon_text = coupon_text;
        }

        /** One coupon: coupon_id "0" is the "no coupon" row; color is the card picture's URL. */
        public static class CouponBean {

            private String coupon_id;
            private String color;
            private String amount;
            private String coupon_name;
            private String condition;
            private String time;
            /** "4" shows the title in place of the amount. */
            private String use_case;
            private String title;
            private String coupon_type;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUse_case() {
                return use_case;
            }

            public void setUse_case(String use_case) {
                this.use_case = use_case;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }
        }
    }
}
