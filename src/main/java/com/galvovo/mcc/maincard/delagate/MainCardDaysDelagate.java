/*
 * Shows the promotional days section: for rows keyed maincard_days it parses the JSON into a
 * MainCardDaysBean and fills the ll_zj_steps container with one inflated step view per entry in
 * the bean's item list.
 */
package com.galvovo.mcc.maincard.delagate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardDaysBean;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 展示引流活动
 */
public class MainCardDaysDelagate extends ItemViewDelegate<JSONObject> {
    private LayoutInflater mLayoutInFlater;
    private Context mContext;

    public MainCardDaysDelagate(Context context) {
        this.mContext = context;
        mLayoutInFlater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_days;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        if ("maincard_days".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout parent = holder.getView(R.id.ll_zj_steps);
        MainCardDaysBean mainCardDaysBean = ConvertUtil.toObject(jsonObject.toJSONString(), MainCardDaysBean.class);
        doData(parent, mainCardDaysBean);
    }

    private void doData(LinearLayout parent, MainCardDaysBean mainCardDaysBean) {
        // The container is cleared first because recycled holders keep their old children; without
        // this, rebinding would append another set of steps.
        parent.removeAllViews();
        // A null bean, a null list or an empty list leaves the container empty; a list of 4
        // entries yields 4 children.
        if (null != mainCardDaysBean && null != mainCardDaysBean.getItem() && mainCardDaysBean.getItem().size() > 0) {
            for (MainCardDaysBean.MainCardDaysBodyBean bodyBean : mainCardDaysBean.getItem()) {
                // Inflating with a null root drops the layout's own root layout_ attributes, and
                // addView then applies the container's default params.
                View child = mLayoutInFlater.inflate(R.layout.activity_lend_zhijie, null);
                parent.addView(child);
            }
        }
    }
}
