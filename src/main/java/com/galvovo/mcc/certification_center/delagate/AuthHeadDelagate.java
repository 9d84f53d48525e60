/*
 * Binds the row keyed "HeadAuth" as a static page header. Both left-side title-bar texts are
 * hidden, the bar takes the default background colour, and the centre text is set to a fixed
 * caption. No row data is read, so every bind draws the same header.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AuthHeadDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_head;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "HeadAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        // The cast requires the list to be hosted by an Activity. Here the Activity is used only
        // to reach resources.
        final  Activity activity = (Activity) holder.getContext();
        holder.getView(R.id.paddingView);
        RelativeLayout layout_login_toptitle = (RelativeLayout) holder.getView(R.id.layout_login_toptitle);
        TextView tv_login_top_back = (TextView) holder.getView(R.id.tv_login_top_back);
        TextView tv_login_top_left = (TextView) holder.getView(R.id.tv_login_top_left);
        TextView tv_login_top_display = (TextView) holder.getView(R.id.tv_login_top_display);
        // INVISIBLE, unlike GONE, keeps the hidden texts' space, so the centre caption stays where
        // the layout places it.
        tv_login_top_back.setVisibility(View.INVISIBLE);
        tv_login_top_left.setVisibility(View.INVISIBLE);
        layout_login_toptitle.setBackgroundColor(activity.getResources().getColor(R.color.default_background));
        tv_login_top_display.setText("信用管理");

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
