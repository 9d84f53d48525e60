/*
 * Binds the group heading rows of the same JSON-driven list. Each row whose key is "item_title" is
 * parsed into UserInfoVerifyTitleBean, which sets the heading's top margin, title text and
 * optional tip.
 */
package com.galvovo.mcc.certification_center.delagate.information;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.information.UserInfoVerifyTitleBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class UserInfoVerifyTitleDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_verify_user_info_item_title;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Claims rows whose "key" is "item_title"; item tiles use "item" instead.
        return "item_title".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        Context context = holder.getContext();
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_subtitle = holder.getView(R.id.tv_subtitle);
        RelativeLayout layout_title=holder.getView(R.id.layout_title);
        UserInfoVerifyTitleBean userInfoVerifyTitleBean=ConvertUtil.toObject(jsonObject.toJSONString(), UserInfoVerifyTitleBean.class);
        // The first heading sits flush at the top, and every other heading gets a 10dp top gap
        // converted to pixels. Both branches set the margin so that a recycled view never keeps
        // the wrong one.
        if(userInfoVerifyTitleBean.isFirst()){
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) layout_title.getLayoutParams();
            params.setMargins(0,0,0,0);
            layout_title.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) layout_title.getLayoutParams();
            params.setMargins(0,ConvertUtil.dip2px(context,10.0F),0,0);
            layout_title.setLayoutParams(params);
        }
        tv_title.setText(userInfoVerifyTitleBean.getGroup_name());
        // A blank tip hides the subtitle with GONE, so it takes no space and the title stands
        // alone. Both branches set visibility because views are reused.
        if (!(StringUtil.isBlank(userInfoVerifyTitleBean.getGroup_tip()))) {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(userInfoVerifyTitleBean.getGroup_tip());
        }else{
            tv_subtitle.setVisibility(View.GONE);
        }
    }
}
