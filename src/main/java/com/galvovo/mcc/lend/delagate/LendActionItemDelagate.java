/*
 * Renders the home-page grid of action shortcuts for list items whose key is "action_util".
 * convert parses the item JSON into a LendActionBean, then rebuilds the grid from scratch: one
 * horizontal LinearLayout per row, each holding column equal-weight cells, with blank cells
 * padding the last row. Each real cell shows its icon, an optional badge text and its title. On
 * click it reports an analytics event and then opens the entry's URL through SchemeUtil.
 */
package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.LendActionBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LendActionItemDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_action_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Equality is tested on the literal, so a missing or null key simply does not match.
        return "action_util".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject data, int position) {
        final Context context = holder.getContext();
        final LendActionBean lendActionBean = ConvertUtil.toObject(data.toJSONString(), LendActionBean.class);
        if (lendActionBean != null) {
            int column = lendActionBean.getColumn();
            if (lendActionBean.getList() != null && lendActionBean.getList().size() != 0) {
                // Row count is the ceiling of list size over column: with 5 entries and column 4,
                // 5/4 gives 1 and the remainder of 1 adds a second row.
                int row = lendActionBean.getList().size() / column;
                if (lendActionBean.getList().size() % column != 0) {
                    row++;
                }
                LayoutInflater lf = LayoutInflater.from(context);
                LinearLayout ll_action = holder.getView(R.id.ll_action);
                // The holder is reused across binds, so earlier rows must be cleared before new
                // ones are added; without this the grid would grow on every rebind.
                ll_action.removeAllViews();
                // The cast requires ll_action to sit directly in the RecyclerView as the item's
                // root; margin_top is given in dp and converted to pixels.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_action.getLayoutParams();
                layoutParams.topMargin = ViewUtil.dp2px(lendActionBean.getMargin_top(), holder.getContext());
                ll_action.setLayoutParams(layoutParams);
                for (int i = 0; i < row; i++) {
                    LinearLayout layout=new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    for (int j = 0; j < column; j++) {
                        // Cells fill row by row: with column 4, row 1 and cell 2 map to entry 6.
                        // Positions past the end of the list become filler cells.
                        final int pos = i*column+j;
                        if (pos < lendActionBean.getList().size()) {
                            // Inflating with a null parent drops the layout's root params, which
                            // is why equal-weight params are set on the cell below.
                            final RelativeLayout item = (RelativeLayout) lf.inflate(R.layout.layout_lend_main_action_util_item, null);
                            TextView item_text = item.findViewById(R.id.item_text);
                            TextView item_reddot_text = item.findViewById(R.id.item_reddot_text);
                            KDLCImageView item_image = item.findViewById(R.id.item_image);
                            if (!StringUtil.isBlank(lendActionBean.getList().get(pos).getIcon())) {
                                MyApplication.getHttp().onLoadImage(lendActionBean.getList().get(pos).getIcon(), item_image);
                            }
                            // The badge is shown only when icon_tag has text.
                            if (StringUtil.isBlank(lendActionBean.getList().get(pos).getIcon_tag())) {
                                item_reddot_text.setVisibility(View.GONE);
                            } else {
                                item_reddot_text.setVisibility(View.VISIBLE);
                                item_reddot_text.setText(lendActionBean.getList().get(pos).getIcon_tag());
                            }
                            item_text.setText(lendActionBean.getList().get(pos).getTitle());
                            // Zero width with weight 1 gives every cell in a row the same share of
                            // the width.
                            item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            layout.addView(item);
                            // pos is final and captured per cell, so each listener reads its own
                            // entry when clicked; the analytics report is sent before the jump.
                            item.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View view) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("eventType", "\u9996\u9875");
                                    map.put("eventName", "\u9996\u9875-\u70b9\u51fb-block4");
                                    map.put("name", lendActionBean.getList().get(pos).getTitle());
                                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                                    SchemeUtil.schemeJump(context, lendActionBean.getList().get(pos).getUrl());
                                }
                            });
                        } else {
                            // Filler cells keep the same weight as real ones so the last row's
                            // entries line up with the rows above; they get a white background, no
                            // content and no click handler.
                            final RelativeLayout item = (RelativeLayout) lf.inflate(R.layout.layout_lend_main_action_util_item, null);
                            item.setBackgroundResource(R.color.global_white_color);
                            item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f));
                            layout.addView(item);
                        }
                    }
                    ll_action.addView(layout);
                }
            }
        }
    }
}
