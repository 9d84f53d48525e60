/*
 * Binds the heading above the recommended cards. The JSON item becomes a LendRecommendCardBean:
 * its margin_top sets the header's top margin, and its other_card_title supplies the title,
 * subtitle and an optional link label with an arrow icon. A tap sends a logged-out user to login;
 * otherwise it reports the click and jumps to the title's link. Visible texts and the listener are
 * rewritten on every bind, so recycled views carry nothing over.
 */
package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.LendRecommendCardBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.qc.iconkit.IconTextView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LendRecommendTitleDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_recommend_title;
    }

    @Override
    public boolean isForViewType(JSONObject data, int position) {
        String key = data.getString("key");

        return "recommend_title".equals(key);
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        // Without a context, neither resources nor dp conversion are available, so binding stops
        // and the view is left untouched.
        if (holder.getContext() == null) {
            return;
        }

        final LendRecommendCardBean lendRecommendCardBean = ConvertUtil.toObject(data.toJSONString(), LendRecommendCardBean.class);
        RelativeLayout rl_title_view = (RelativeLayout) holder.getView(R.id.rl_title_view);
        // A null bean hides the header and returns before the margin is touched.
        if (lendRecommendCardBean == null) {
            rl_title_view.setVisibility(View.GONE);
            return;
        }

        rl_title_view.setVisibility(View.VISIBLE);

        // The cast requires the header's parent in the layout to be a LinearLayout; the margin is
        // converted from dp to pixels and applied again on each bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title_view.getLayoutParams();
        layoutParams.topMargin = ViewUtil.dp2px(lendRecommendCardBean.getMargin_top(), holder.getContext());
        rl_title_view.setLayoutParams(layoutParams);
        // Without other_card_title, the texts are cleared and the click listener is removed.
        if (lendRecommendCardBean.getOther_card_title() != null) {

            TextView tv_cardname_top = (TextView) holder.getView(R.id.tv_cardname_top);
            TextView tv_cardbrief_top = (TextView) holder.getView(R.id.tv_cardbrief_top);
            TextView tv_cardmore_top_left = (TextView) holder.getView(R.id.tv_cardmore_top_left);
            IconTextView tv_cardmore_top = (IconTextView) holder.getView(R.id.tv_cardmore_top);
            tv_cardname_top.setText(lendRecommendCardBean.getOther_card_title().getTitle());
            tv_cardbrief_top.setText(lendRecommendCardBean.getOther_card_title().getSub_title());
            // The link label and the arrow icon appear together. A blank link title clears both,
            // though the header stays clickable.
            if (!StringUtil.isBlank(lendRecommendCardBean.getOther_card_title().getLink_title())) {
                tv_cardmore_top_left.setText(lendRecommendCardBean.getOther_card_title().getLink_title());
                tv_cardmore_top.setText(holder.getContext().getResources().getString(R.string.icon_next));
            } else {
                tv_cardmore_top_left.setText("");
                tv_cardmore_top.setText("");
            }

            //对item进行点击事件
            rl_title_view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (!MyApplication.getConfig().getLoginStatus()) {  //如果没有登录
                        // The login call carries a source label built from the title, matching the
                        // event name reported when the user is logged in.
                        MyApplication.toLogin(holder.getContext(), "首页-点击-" + lendRecommendCardBean.getOther_card_title().getTitle());
                    } else {

                        // The link title is reported as name, then the jump goes to the link; both
                        // are read from the bean captured at bind time.
                        sensorsClickReport(holder.getContext(), lendRecommendCardBean.getOther_card_title().getTitle(), lendRecommendCardBean.getOther_card_title().getLink_title());

                        SchemeUtil.schemeJump(holder.getContext(), lendRecommendCardBean.getOther_card_title().getLink());
                    }
                }
            });
        } else {
            ((TextView) holder.getView(R.id.tv_cardname_top)).setText("");
            ((TextView) holder.getView(R.id.tv_cardbrief_top)).setText("");
            ((TextView) holder.getView(R.id.tv_cardmore_top_left)).setText("");
            ((TextView) holder.getView(R.id.tv_cardmore_top)).setText("");
            rl_title_view.setOnClickListener(null);
        }
    }

    /**
     * 被复用或者滚出屏幕 会调用
     *
     * @param holder
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);

    }


    //点击上报
    private void sensorsClickReport(Context context, String listTitle, String cardTitle) {
        // Builds a fixed eventType, an eventName prefixed with the page label and the given title,
        // and the link title as name, all sent under eventXJK.
        Map<String, String> map = new HashMap<>();
        map.put("eventType", "首页");
        map.put("eventName", "首页-点击-" + listTitle);
        map.put("name", cardTitle);
        ScUtil.sensorDataClickReport(context, "eventXJK", map);
    }
}
