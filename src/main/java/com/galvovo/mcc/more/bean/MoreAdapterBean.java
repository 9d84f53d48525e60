/*
 * Describes one row of a multi-type list. The type field picks the row kind from the VIEW_TYPE
 * constants. Other fields fall into groups by name prefix: title, detail with span and detailNum,
 * and order with orderType, plus vipIcon and isGridHide. Nothing in the class ties a group to a
 * type, so callers decide which fields to fill. The constructor sets only type, so every other
 * field starts as null, 0 or false until its setter runs.
 */
package com.galvovo.mcc.more.bean;

/**
 * 功能描述：更多首页数据
 */
public class MoreAdapterBean {

    /**
     * The values 0 to 4 are distinct and contiguous, one for each row kind stored in type.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_GRID = 1;
    public static final int VIEW_TYPE_ORDER = 2;
    public static final int VIEW_TYPE_SPACE = 3;
    public static final int VIEW_TYPE_VIP = 4;

    /**
     * These are the named values for orderType. setOrderType accepts any int without checking, and
     * a fresh bean holds 0, which matches neither constant.
     */
    public static final int ORDER_TYPE_ONE = 1;
    public static final int ORDER_TYPE_MORE = 2;

    //视图type
    private int type;

    private String vipIcon;
    private boolean isGridHide;

    private int detailNum;

    private String titleText;
    private String titleSubtext;
    private String titleUrl;

    private String detailIcon;
    private int detailTag;
    private String detailTitle;
    private String detailUrl;
    /**
     * span is a plain int with no range check. It reads 0 until set.
     */
    private int span;

    private int orderNum; //订单数量
    private String orderTitle; //订单title
    private String orderCard_type;
    private String orderRepay_date;
    private String orderRepay_title;
    private String orderRepay_button;
    private String orderRepay_url;
    private String orderIcon;
    private int orderType;

    /**
     * 特定布局的item构造
     */
    public MoreAdapterBean(int type) {
        // Pass one of the VIEW_TYPE constants, because the value is stored without any check.
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    /**
     * The accessor names differ: isGridHide() reads the isGridHide field, and setGridHide(boolean)
     * writes it.
     */
    public boolean isGridHide() {
        return isGridHide;
    }

    public void setGridHide(boolean gridHide) {
        isGridHide = gridHide;
    }

    public int getDetailNum() {
        return detailNum;
    }

    public void setDetailNum(int detailNum) {
        this.detailNum = detailNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
    }

    public int getDetailTag() {
        return detailTag;
    }

    public void setDetailTag(int detailTag) {
        this.detailTag = detailTag;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public String getOrderCard_type() {
        return orderCard_type;
    }

    public void setOrderCard_type(String orderCard_type) {
        this.orderCard_type = orderCard_type;
    }

    public String getOrderIcon() {
        return orderIcon;
    }

    public void setOrderIcon(String orderIcon) {
        this.orderIcon = orderIcon;
    }

    public String getOrderRepay_button() {
        return orderRepay_button;
    }

    public void setOrderRepay_button(String orderRepay_button) {
        this.orderRepay_button = orderRepay_button;
    }

    public String getOrderRepay_date() {
        return orderRepay_date;
    }

    public void setOrderRepay_date(String orderRepay_date) {
        this.orderRepay_date = orderRepay_date;
    }

    public String getOrderRepay_title() {
        return orderRepay_title;
    }

    public void setOrderRepay_title(String orderRepay_title) {
        this.orderRepay_title = orderRepay_title;
    }

    public String getOrderRepay_url() {
        return orderRepay_url;
    }

    public void setOrderRepay_url(String orderRepay_url) {
        this.orderRepay_url = orderRepay_url;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }
}
