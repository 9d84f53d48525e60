package com.galvovo.mcc.maincard.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.maincard.delagate.MainCardAmountDelagate;
import com.galvovo.mcc.maincard.delagate.MainCardAuthTitleDelagate;
import com.galvovo.mcc.maincard.delagate.NewMainCardAuthDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * The main card's rows: the "product_detail" header (amount and term), the verify group titles and
 * the verify steps.
 */
public class MainCardAdapter extends MultiItemTypeAdapter<JSONObject> {

    private final MainCardAmountDelagate mainCardAmountDelagate;

    public MainCardAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        mainCardAmountDelagate = new MainCardAmountDelagate();
        addItemViewDelegate(mainCardAmountDelagate);
        addItemViewDelegate(new MainCardAuthTitleDelagate());
        addItemViewDelegate(new NewMainCardAuthDelagate());
    }

    /** The header's delegate, whose Handler the screen clears when it closes. */
    public MainCardAmountDelagate getMainCardAmountDelagate() {
        return mainCardAmountDelagate;
    }
}
