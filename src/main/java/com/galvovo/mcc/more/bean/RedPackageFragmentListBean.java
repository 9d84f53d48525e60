/*
 * Wraps a list of RedPackageFragmentBean under item. The list is stored as given and is null until
 * set.
 */
package com.galvovo.mcc.more.bean;

import java.util.List;

public class RedPackageFragmentListBean {
    private List<RedPackageFragmentBean> item;

    public List<RedPackageFragmentBean> getItem() {
        return item;
    }

    public void setItem(List<RedPackageFragmentBean> item) {
        this.item = item;
    }
}
