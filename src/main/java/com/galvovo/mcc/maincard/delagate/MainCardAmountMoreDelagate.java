/*
 * Gives the multi-type list the amount-check-detail layout for rows keyed AmountMore, matching on
 * the row's key string alone.
 */
package com.galvovo.mcc.maincard.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 额度展示
 */
public class MainCardAmountMoreDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_amount_checkdetail;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Position is ignored and only the key decides; a row lacking one yields null, which the
        // literal-first equals treats as no match.
        if ("AmountMore".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

    }
}
