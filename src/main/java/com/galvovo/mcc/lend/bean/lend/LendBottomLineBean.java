package com.galvovo.mcc.lend.bean.lend;

/**
 * The home page's "bottom_line" row: the footer text.
 */
public class LendBottomLineBean {

    private String text;
    private int margin_top;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

}
