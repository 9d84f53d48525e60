/*
 * A recycler adapter over JSONObject rows. Each row's "key" string picks one of three delegates:
 * product item, space or bottom space. setTabName passes the tab name to the item delegate, which
 * puts it in click analytics.
 */
package com.galvovo.mcc.loanall.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.loanall.delagate.LoanAllBottomSpaceDelagate;
import com.galvovo.mcc.loanall.delagate.LoanAllItemDelagate;
import com.galvovo.mcc.loanall.delagate.LoanAllSpaceDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 *贷款大全适配器
 */
public class LoanAllAdapter extends MultiItemTypeAdapter<JSONObject> {

    private LoanAllItemDelagate loanAllItemDelagate;
    private String tabname;

    public LoanAllAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);

        loanAllItemDelagate = new LoanAllItemDelagate();
        addItemViewDelegate(loanAllItemDelagate);
        addItemViewDelegate( new LoanAllSpaceDelagate());
        addItemViewDelegate( new LoanAllBottomSpaceDelagate());
    }

    public void setTabName(String tabname){
        this.tabname = tabname;
        // The item delegate reads the name only when a row is clicked, so it can be set after
        // construction.
        loanAllItemDelagate.setTabName(tabname);
    }

}
