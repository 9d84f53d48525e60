package com.galvovo.mcc.maincard.bean.maincardbean;

/**
 * A row of the main card screen: its key names the delegate that draws it ("product_detail",
 * "verify_title", "verify"). The getter lets fastjson write the key when the row is turned into
 * the adapter's JSONObject.
 */
public class MainCardBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
