package com.galvovo.mcc.lend.bean.lend;

/**
 * The answer to a main card's apply (its service_url): a prompt to show, or the links that go on
 * to the loan confirmation.
 */
public class LendCheckBean {

    private Alert alert;
    private String borrow_confirm_url;
    private String card_active_url;

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public String getBorrow_confirm_url() {
        return borrow_confirm_url;
    }

    public void setBorrow_confirm_url(String borrow_confirm_url) {
        this.borrow_confirm_url = borrow_confirm_url;
    }

    public String getCard_active_url() {
        return card_active_url;
    }

    public void setCard_active_url(String card_active_url) {
        this.card_active_url = card_active_url;
    }

    /** A prompt: status 1 has the card screen poll its state once the button is pressed. */
    public static class Alert {
        private String toptitle;
        private String title;
        private String button_title;
        private String button_url;
        private int status;

        public String getToptitle() {
            return toptitle;
        }

        public void setToptitle(String toptitle) {
            this.toptitle = toptitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getButton_url() {
            return button_url;
        }

        public void setButton_url(String button_url) {
            this.button_url = button_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
