/*
 * Provides the self-check layout for list rows whose JSON key is the lowercase string
 * maincardself.
 */
package com.galvovo.mcc.maincard.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 还款，体现密码自查相关活动
 */
public class MainCardAmountSelfDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_self;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // The comparison is case-sensitive, so a key like MainCardSelf would not select this
        // delegate; a missing key gives null and fails the check.
        if ("maincardself".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

    }
}
