/*
 * Matches every list item whose key is not one of the known home-page keys and renders it as an
 * empty blank layout, so unrecognized items still get a view.
 */
package com.galvovo.mcc.lend.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

public class LendBlankViewDelegate extends ItemViewDelegate<JSONObject> {
    /**
     * A new item type needs its key added here, or this delegate would also claim it. A missing
     * key reads as null, which the list does not contain, so such items land here.
     */
    private String[] keys = {"action_util", "banner", "bottom_line", "credit_util", "main_card", "notice_list",
            "recommend_card_item", "recommend_list_item", "recommend_title", "home_card_pic" };
    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_blank;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return !Arrays.asList(keys).contains(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject data, int position) {
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
