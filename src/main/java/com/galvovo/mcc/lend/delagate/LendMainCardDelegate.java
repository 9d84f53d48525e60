package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.MainCardBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders the "main_card" row, the home loan card: its title, amount, amount range and button.
 * The card's content is the MainCardBean set through setMainCardBean (the row's service_url
 * answer); the row itself gives the link a tap opens, after login.
 */
public class LendMainCardDelegate extends ItemViewDelegate<JSONObject> {

    MainCardBean mainCardBean;

    public void setMainCardBean(MainCardBean mainCardBean) {
        this.mainCardBean = mainCardBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_card;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "main_card".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        RelativeLayout rl_main_card = holder.getView(R.id.rl_main_card);
        // Until the card's own answer has arrived the row stays empty.
        if (mainCardBean == null) {
            rl_main_card.setVisibility(View.GONE);
            return;
        }
        rl_main_card.setVisibility(View.VISIBLE);
        final MainCardBean bean = mainCardBean;
        final String url = data.getString("url");
        TextView tv_main_card_title = holder.getView(R.id.tv_main_card_title);
        TextView tv_main_card_amount = holder.getView(R.id.tv_main_card_amount);
        TextView tv_main_card_range = holder.getView(R.id.tv_main_card_range);
        TextView tv_main_card_button = holder.getView(R.id.tv_main_card_button);
        tv_main_card_title.setText(bean.getCard_title());
        tv_main_card_amount.setText(bean.getCard_amount());
        if (!StringUtil.isBlank(bean.getCard_min_amount()) && !StringUtil.isBlank(bean.getCard_max_amount())) {
            tv_main_card_range.setText(bean.getCard_min_amount() + "~" + bean.getCard_max_amount());
        } else {
            tv_main_card_range.setText("");
        }
        tv_main_card_button.setText(bean.getCard_amount_button());
        tv_main_card_button.setEnabled(bean.getAmount_button_active() == 1);
        rl_main_card.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Context context = holder.getContext();
                if (!MyApplication.getConfig().getLoginStatus()) {
                    MyApplication.toLogin(context, "首页-点击-主卡");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType", "首页");
                    map.put("eventName", "首页-点击-主卡");
                    map.put("name", bean.getCard_title());
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                    if (!StringUtil.isBlank(url)) {
                        SchemeUtil.schemeJump(context, url);
                    }
                }
            }
        });
    }
}
