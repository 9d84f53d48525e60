/*
 * Binds the row keyed "NoLoginAuth". Its only behaviour is a tap on the login text, which starts
 * the login flow from the hosting Activity with the same fixed source caption that the other
 * delegates here pass. No row data is read.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AuthNoLoginDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_nologin;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "NoLoginAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        // The cast requires the list to be hosted by an Activity, which the listener captures for
        // the login call.
        final Activity activity = (Activity) holder.getContext();
        TextView tv_login = (TextView) holder.getView(R.id.tv_login);
        tv_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                MyApplication.toLogin(activity, "信用管理");
            }
        });

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
