package com.galvovo.mcc.lend.delagate;

import com.alibaba.fastjson.JSONObject;

/**
 * Renders each "recommend_card_item" row (a product of a "recommend_card" group): the same product
 * card, with the same taps, as a "recommend_list_item".
 */
public class LendRecommendCardDelagate extends LendRecommendListItemDelagate {

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "recommend_card_item".equals(item.getString("key"));
    }
}
