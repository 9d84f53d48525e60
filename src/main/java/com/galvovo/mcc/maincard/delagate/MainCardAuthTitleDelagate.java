/*
 * Renders the special authorization title row: for rows keyed verify_title it converts the whole
 * JSON object into a MainCardAuthTitleBean, then writes group_name to the top text and group_tip,
 * in brackets and the recommend color, to the tip text.
 */
package com.galvovo.mcc.maincard.delagate;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAuthTitleBean;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 特殊授权文案title
 */
public class MainCardAuthTitleDelagate extends ItemViewDelegate<JSONObject> {
    /**
     * Replaced on each convert call, so it only ever holds the bean of the most recently bound
     * row.
     */
    private MainCardAuthTitleBean titlebean;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_maincard_authtitle_new;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        if ("verify_title".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        titlebean = ConvertUtil.toObject(jsonObject.toJSONString(), MainCardAuthTitleBean.class);
        TextView tv_cardname_top = holder.getView(R.id.tv_cardname_top);
        TextView tv_cardname_tip = holder.getView(R.id.tv_cardname_tip);
        tv_cardname_top.setText(titlebean.getGroup_name());
        tv_cardname_tip.setTextColor(holder.getContext().getResources().getColor(R.color.maincard_recommend));
        // The tip is wrapped in parentheses, so a group_tip of abc is shown as (abc).
        tv_cardname_tip.setText("(" + titlebean.getGroup_tip() + ")");
    }
}
