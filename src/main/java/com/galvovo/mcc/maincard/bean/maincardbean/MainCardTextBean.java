/*
 * Wraps a single item of the lend package's MainCardBean, fully qualified because it shares its
 * simple name with this class's superclass.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

public class MainCardTextBean extends MainCardBean {

    private com.galvovo.mcc.lend.bean.lend.MainCardBean item;

    public com.galvovo.mcc.lend.bean.lend.MainCardBean getItem() {
        return item;
    }

    public void setItem(com.galvovo.mcc.lend.bean.lend.MainCardBean item) {
        this.item = item;
    }
}
