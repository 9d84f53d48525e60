/*
 * Delegate for rows keyed "Space"; it inflates a fixed spacer layout, and convert binds nothing
 * because the layout needs no data.
 */
package com.galvovo.mcc.loanall.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class LoanAllSpaceDelagate extends ItemViewDelegate<JSONObject> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_loanall_space;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
       // A missing key gives false here.
       return "Space".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {


    }

}
