/*
 * Binds the footer line for items keyed "bottom_line": the item JSON is parsed into a
 * LendBottomLineBean, and its text and top margin are applied to the layout.
 */
package com.galvovo.mcc.lend.delagate;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.lend.bean.lend.LendBottomLineBean;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class LendBottomLineDelegate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_bottom_view;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "bottom_line".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject data, int position) {
        LendBottomLineBean lendBottomLineBean = ConvertUtil.toObject(data.toJSONString(), LendBottomLineBean.class);
        TextView tv_bottom_text = holder.getView(R.id.tv_bottom_text);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        // Only a parsed bean with non-blank text updates the view; otherwise text and margin keep
        // whatever the layout or an earlier bind set.
        if (lendBottomLineBean != null && !StringUtil.isBlank(lendBottomLineBean.getText())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
            // margin_top is in dp and converted to pixels; the cast requires ll_content's parent
            // to be a LinearLayout.
            params.topMargin =  ViewUtil.dp2px(lendBottomLineBean.getMargin_top(), holder.getContext());
            ll_content.setLayoutParams(params);
            tv_bottom_text.setText(lendBottomLineBean.getText());
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
