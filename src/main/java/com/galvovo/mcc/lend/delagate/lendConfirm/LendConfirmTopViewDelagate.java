package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The page's head (key "title"): its title, the amount in large type and a line under it.
 */
public class LendConfirmTopViewDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_top_view;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "title".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        ((TextView) holder.getView(R.id.tv_top_title)).setText(jsonObject.getString("title"));
        ((TextView) holder.getView(R.id.tv_top_money)).setText(jsonObject.getString("money"));
        ((TextView) holder.getView(R.id.tv_top_subtitle)).setText(jsonObject.getString("sub_title"));
    }
}
