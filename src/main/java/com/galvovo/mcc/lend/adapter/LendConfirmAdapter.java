/*
 * Drives the loan-confirmation screen as a RecyclerView of JSONObject items through
 * MultiItemTypeAdapter. The constructor registers eight row delegates: top view, info, picker,
 * protocol, two blank spacers, top margin and info tip. The library asks each delegate which items
 * it handles and binds the row with the one that claims it.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmBlankBottomDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmBlankDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmInfoTipDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmInfoViewDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmMarginTopDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmPickerItemDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmProtocolItemDelagate;
import com.galvovo.mcc.lend.delagate.lendConfirm.LendConfirmTopViewDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class LendConfirmAdapter extends MultiItemTypeAdapter<JSONObject> {


    public LendConfirmAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        // A new row kind means writing a delegate and registering it here. The data list itself
        // goes to the base class unchanged.
        addItemViewDelegate(new LendConfirmTopViewDelagate());
        addItemViewDelegate(new LendConfirmInfoViewDelagate());
        addItemViewDelegate(new LendConfirmPickerItemDelagate());
        addItemViewDelegate(new LendConfirmProtocolItemDelagate());
        addItemViewDelegate(new LendConfirmBlankBottomDelagate());
        addItemViewDelegate(new LendConfirmBlankDelagate());
        addItemViewDelegate(new LendConfirmMarginTopDelagate());
        addItemViewDelegate(new LendConfirmInfoTipDelagate());

    }
}
