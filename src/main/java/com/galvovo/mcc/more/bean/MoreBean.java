/*
 * Wraps one MoreContentBean under the item field, which is null until set.
 */
package com.galvovo.mcc.more.bean;

public class MoreBean {

    private MoreContentBean item;

    public MoreContentBean getItem() {
        return item;
    }

    public void setItem(MoreContentBean item) {
        this.item = item;
    }

}
