/*
 * Holds one repayable entry for a list: three ids, display texts, an order type and two amounts as
 * strings, plus a local checked flag that starts false on each new object. Getters and setters
 * only; nothing is validated.
 */
package com.galvovo.mcc.repay.bean;

public class RePayListItemBean {
    /**
     * order_id, repayment_id and repayment_period_id use the same names the repayment detail
     * request sets, so an entry holds what that request needs.
     */
    private String order_id;

    private String repayment_id;

    private String repayment_period_id;

    /**
     * text and remainder_day_text are ready-made display strings; nothing here computes the days
     * left.
     */
    private String text;

    private String remainder_day_text;

    /**
     * 订单类型标识符
     */
    private String order_type;

    /**
     * 订单金额
     */
    private String money_amount;

    /**
     * Independent of money_amount; nothing here checks or derives one from the other.
     */
    private String total_money;

    /**
     * 保存每条记录对应的当前选择状态
     */
    private boolean checked = false;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRepayment_id() {
        return repayment_id;
    }

    public void setRepayment_id(String repayment_id) {
        this.repayment_id = repayment_id;
    }

    public String getText() {

        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRemainder_day_text() {
        return remainder_day_text;
    }

    public void setRemainder_day_text(String remainder_day_text) {
        this.remainder_day_text = remainder_day_text;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(String money_amount) {
        this.money_amount = money_amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRepayment_period_id() {
        return repayment_period_id;
    }

    public void setRepayment_period_id(String repayment_period_id) {
        this.repayment_period_id = repayment_period_id;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
