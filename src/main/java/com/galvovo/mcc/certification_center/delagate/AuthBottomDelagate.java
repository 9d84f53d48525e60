/*
 * Claims rows whose "key" is "bottom_view" and shows a fixed blank layout for them. convert binds
 * nothing, so the row shows only what the layout itself holds.
 */
package com.galvovo.mcc.certification_center.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AuthBottomDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_blank_bottom;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // getString gives null for a missing key, and equals on the literal then returns false, so
        // rows without a key are not claimed.
        return "bottom_view".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

    }
}
