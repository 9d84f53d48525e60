/*
 * Multi-type RecyclerView adapter over the settings rows. Each registered delegate claims rows by
 * their "key": AccountDelegate takes "member_style", and SettingDelegate takes the generic and
 * password rows.
 */
package com.galvovo.mcc.more.setting.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.more.setting.delegate.AccountDelegate;
import com.galvovo.mcc.more.setting.delegate.SettingDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * @Description: 设置适配器
 */
public class SettingAdapter extends MultiItemTypeAdapter<JSONObject> {

    public SettingAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        addItemViewDelegate(new AccountDelegate());
        addItemViewDelegate(new SettingDelegate());
    }
}
