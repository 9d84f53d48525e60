/*
 * Lists JSONObject rows through three registered item delegates. The base MultiItemTypeAdapter
 * asks the delegates which one takes each row, then uses that delegate's layout and binding for
 * it. No other state or behaviour is added here.
 */
package com.galvovo.mcc.certification_center.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.certification_center.delagate.information.UserInfoTitleDelagate;
import com.galvovo.mcc.certification_center.delagate.information.UserInfoVerifyItemDelagate;
import com.galvovo.mcc.certification_center.delagate.information.UserInfoVerifyTitleDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyInformationAdapter extends MultiItemTypeAdapter<JSONObject> {

    public MyInformationAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        addItemViewDelegate(new UserInfoTitleDelagate());
        addItemViewDelegate(new UserInfoVerifyItemDelagate());
        addItemViewDelegate(new UserInfoVerifyTitleDelagate());
    }
}
