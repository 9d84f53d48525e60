package com.galvovo.mcc.lend.delagate.lendConfirm;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

/**
 * A blank row for every key no other row of the page handles (one with no key too).
 */
public class LendConfirmBlankDelagate extends ItemViewDelegate<JSONObject> {

    /** Each key another delegate of the page handles. */
    private String[] keys = {"title", "detail", "info_item", "info_tip", "picker_item", "protocol", "blank_bottom"};

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_blank;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return !Arrays.asList(keys).contains(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
    }
}
