/*
 * Lists JSONObject rows through eight registered item delegates, most of which claim a row by its
 * "key" string. The base MultiItemTypeAdapter asks the delegates which one takes each row and uses
 * that delegate's layout and binding. The card delegate is also kept in a field, so setTitleText
 * can hand it the section title and then redraw the list.
 */
package com.galvovo.mcc.certification_center.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.certification_center.delagate.AuthBottomDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthCircleDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthHeadDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthItemDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthNoLoginDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthSummaryDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthTitleDelagate;
import com.galvovo.mcc.certification_center.delagate.AuthToolDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AuthAdapter extends MultiItemTypeAdapter<JSONObject> {
    AuthItemDelagate authItemDelagate;
    public AuthAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        addItemViewDelegate(new AuthHeadDelagate());
        addItemViewDelegate(new AuthNoLoginDelagate());
        addItemViewDelegate(new AuthCircleDelagate());
        addItemViewDelegate(new AuthSummaryDelagate(context));
        addItemViewDelegate(new AuthTitleDelagate());
        addItemViewDelegate(new AuthToolDelagate(context));
        addItemViewDelegate(new AuthBottomDelagate());
        // Kept in a field as well as registered, so setTitleText reaches the very instance that
        // binds the card rows.
        authItemDelagate = new AuthItemDelagate();
        addItemViewDelegate(authItemDelagate);
    }

    /**
     * The card delegate reads the title when a card is tapped, not when it is bound.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setTitleText(String titleText){
        authItemDelagate.setTitleText(titleText);
        this.notifyDataSetChanged();
    }
}
