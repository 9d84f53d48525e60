package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A note under the terms (key "info_tip").
 */
public class LendConfirmInfoTipDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_info_tip;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "info_tip".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        ((TextView) holder.getView(R.id.tv_info_tip)).setText(jsonObject.getString("text"));
    }
}
