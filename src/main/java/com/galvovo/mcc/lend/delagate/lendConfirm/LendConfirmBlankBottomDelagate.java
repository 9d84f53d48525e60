package com.galvovo.mcc.lend.delagate.lendConfirm;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The gap the page adds after the last row (key "blank_bottom").
 */
public class LendConfirmBlankBottomDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_blank_bottom;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "blank_bottom".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
    }
}
