/*
 * Renders the "ToolAuth" list item as a grid of tool tiles, four per row. convert clears the
 * container and turns the item's JSON into an AuthToolBean, then doData inflates one row layout
 * per group of up to four tools. In each row it fills that many of the four fixed slots with an
 * image and description and attaches a click handler. A tap either sends a signed-out user to
 * login when the tool needs it, or opens the tool's scheme URL and reports a click event.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthToolBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 认证中心 --- 1.认证工具 代理类
 */

public class AuthToolDelagate extends ItemViewDelegate<JSONObject> {

    /**
     * Only read in the constructor to build the inflater.
     */
    private Context mContext;

    private LayoutInflater mLayoutInFlater;

    public AuthToolDelagate(Context context) {
        mContext = context;
        this.mLayoutInFlater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_tool_all;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // This delegate is picked only for items whose "key" is exactly "ToolAuth".
        return "ToolAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout parent = (LinearLayout) holder.getView(R.id.fragment_auth_tool_ll);

        // Bound holders are reused, so rows added by an earlier bind are removed first; without
        // this each rebind would append another copy of the grid.
        removeView(parent);

        // Converts by serializing the JSON object to text and parsing it back into the bean.
        AuthToolBean authToolBean = ConvertUtil.toObject(jsonObject.toJSONString(), AuthToolBean.class);

        doData(authToolBean, parent, holder);
    }

    private void removeView(ViewGroup parent) {
        if (parent != null && parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    /**
     * 填充数据
     *
     * @param authToolBean 认证工具数据
     * @param parent       布局
     */
    private void doData(AuthToolBean authToolBean, ViewGroup parent, final ViewHolder holder) {
        // A null bean or a missing or empty tool list leaves the just-cleared container empty.
        if (authToolBean != null && authToolBean.getTool() != null && authToolBean.getTool().size() > 0) {
            int item_num = authToolBean.getTool().size();//整个数据数量
            int line;//总共行数
            // Row count is the ceiling of item_num / 4, for example 9 tools give 9 / 4 + 1 = 3
            // rows and 8 tools give exactly 2.
            if (item_num % 4 == 0) {
                line = item_num / 4;
            } else {
                line = item_num / 4 + 1;
            }
            for (int j = 0; j < line; j++) {
                // Inflated without a root so it is not attached yet; it is added to the container
                // on the next line.
                LinearLayout p_v = (LinearLayout) mLayoutInFlater.inflate(R.layout.layout_fragment_auth_tool, null, false);
                parent.addView(p_v);
                int quantity;//第j行具体数量
                // Tools in row j: a single row holds them all, and every row but the last holds 4.
                // For 9 tools, rows 0 and 1 get 4 and the last gets 9 % 4 = 1.
                if (line <= 1) {
                    quantity = item_num;
                } else {
                    if (j < line - 1) {//非最后一行
                        quantity = 4;
                    } else {//最后一行
                        if (item_num % 4 == 0) {
                            quantity = 4;
                        } else {
                            quantity = item_num % 4;
                        }
                    }
                }
                // quantity is at most 4, so index i always falls inside these four slot ids.
                int[] item_ids = {R.id.rl_base_1, R.id.rl_base_2, R.id.rl_base_3, R.id.rl_base_4};
                for (int i = 0; i < quantity; i++) {
                    // Flat index into the tool list, for example row 2, slot 0 gives 8.
                    int num = i + j * 4;

                    View item_v = p_v.findViewById(item_ids[i]);
                    item_v.setVisibility(View.VISIBLE);
                    KDLCImageView fragment_auth_tool_kdlc = (KDLCImageView) item_v.findViewById(R.id.fragment_auth_tool_kdlc);
                    TextView fragment_auth_tool_desc = (TextView) item_v.findViewById(R.id.fragment_auth_tool_desc);
                    final AuthToolBean.AuthToolBaseBean toolBean = authToolBean.getTool().get(num);
                    // A blank image URL or description leaves that slot's view as the freshly
                    // inflated layout has it.
                    if (!StringUtil.isBlank(toolBean.getImgurl())) {
                        MyApplication.getHttp().onLoadImage(toolBean.getImgurl(), fragment_auth_tool_kdlc);
                    }
                    if (!StringUtil.isBlank(toolBean.getDesc())) {
                        fragment_auth_tool_desc.setText(toolBean.getDesc());
                    }

                    item_v.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // A tool flagged login == 1 while the user is signed out goes to login
                            // and skips both the jump and the report.
                            if(toolBean.getLogin()==1 && !MyApplication.getConfig().getLoginStatus()){
                                MyApplication.toLogin(holder.getContext(), "信用管理");
                            }else {
                                if (!StringUtil.isBlank(toolBean.getUrl())) {
                                    SchemeUtil.schemeJump(holder.getContext(), toolBean.getUrl());
                                }

                                // The click is reported even when the URL is blank and no jump
                                // happened.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("eventType", "信用管理");
                                map.put("eventName", "信用管理-点击-block");
                                map.put("name", toolBean.getDesc());
                                ScUtil.sensorDataClickReport(holder.getContext(), "eventXJK", map);
                            }
                        }
                    });
                }
            }
        }
    }
}
