package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.lend.bean.GetServiceChargeResponseBean;
import com.galvovo.mcc.lend.view.ServiceChargeDetileDialog;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One term of the loan (key "info_item"): its label and value. A row with a "detail" (a fee
 * breakdown) shows an arrow and opens the breakdown when tapped.
 */
public class LendConfirmInfoViewDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_info_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "info_item".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject jsonObject, int position) {
        ((TextView) holder.getView(R.id.tv_info_title)).setText(jsonObject.getString("title"));
        ((TextView) holder.getView(R.id.tv_info_value)).setText(jsonObject.getString("value"));
        JSONObject detail = jsonObject.getJSONObject("detail");
        View arrow = holder.getView(R.id.tv_info_arrow);
        View row = holder.getView(R.id.rl_info);
        if (detail == null) {
            arrow.setVisibility(View.GONE);
            row.setOnClickListener(null);
            row.setClickable(false);
            return;
        }
        arrow.setVisibility(View.VISIBLE);
        final GetServiceChargeResponseBean charge = ConvertUtil.toObject(detail.toJSONString(), GetServiceChargeResponseBean.class);
        row.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new ServiceChargeDetileDialog.Builder(holder.getContext()).setData(charge).create().show();
            }
        });
    }
}
