/*
 * Delegate for rows whose "key" is "BottomSpace"; it inflates a fixed spacer layout and binds
 * nothing to it.
 */
package com.galvovo.mcc.loanall.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class LoanAllBottomSpaceDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_loanall_bottomspace;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Comparing from the literal side makes a missing key give false rather than throw.
        return "BottomSpace".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

    }

}
