package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The start of a group of rows (key "detail"; its rows follow it): a gap of margin_top dp and the
 * group's title, hidden when blank.
 */
public class LendConfirmMarginTopDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_margin_top;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "detail".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        View margin = holder.getView(R.id.v_margin_top);
        margin.getLayoutParams().height = ViewUtil.dp2px(jsonObject.getIntValue("margin_top"), holder.getContext());
        margin.requestLayout();
        TextView title = holder.getView(R.id.tv_detail_title);
        title.setText(jsonObject.getString("title"));
        title.setVisibility(StringUtil.isBlank(jsonObject.getString("title")) ? View.GONE : View.VISIBLE);
    }
}
