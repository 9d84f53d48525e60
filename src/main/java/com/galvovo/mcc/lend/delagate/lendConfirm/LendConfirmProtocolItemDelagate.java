package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.events.LendConfirmDelegateEvent;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * The agreements (key "protocol"): a box to tick (checked 1 starts it ticked), its text and one
 * link per agreement (list of {title, url}). Whether the box is ticked goes to the page as
 * LendConfirmDelegateEvent, which turns the page's button on or off.
 */
public class LendConfirmProtocolItemDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_protocol;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "protocol".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, final JSONObject jsonObject, int position) {
        final Context context = holder.getContext();
        final View check = holder.getView(R.id.iv_protocol_check);
        ((TextView) holder.getView(R.id.tv_protocol_text)).setText(jsonObject.getString("text"));
        agree(check, jsonObject, jsonObject.getIntValue("checked") == 1);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree(check, jsonObject, !check.isSelected());
            }
        };
        check.setOnClickListener(toggle);
        holder.getView(R.id.tv_protocol_text).setOnClickListener(toggle);

        LinearLayout links = holder.getView(R.id.ll_protocol_links);
        links.removeAllViews();
        JSONArray list = jsonObject.getJSONArray("list");
        for (int i = 0; list != null && i < list.size(); i++) {
            final JSONObject protocol = list.getJSONObject(i);
            TextView link = new TextView(context);
            link.setText(protocol.getString("title"));
            link.setTextColor(context.getResources().getColor(R.color.theme_color));
            link.setTextSize(12);
            link.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    SchemeUtil.schemeJump(context, protocol.getString("url"));
                }
            });
            links.addView(link);
        }
    }

    private static void agree(View check, JSONObject row, boolean agree) {
        check.setSelected(agree);
        row.put("checked", agree ? 1 : 0);
        EventBus.getDefault().post(new LendConfirmDelegateEvent(agree));
    }
}
