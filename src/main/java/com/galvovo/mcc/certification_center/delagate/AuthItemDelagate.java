/*
 * Binds rows keyed "ItemAuth" as cards. The row is parsed into a RecommentItemBean, whose title,
 * subtitle, quota, term and icon fill the card, and whose status picks the colour of the bottom
 * button text and stroke. A tap acts only when status is 1. A logged-out user is sent to login. A
 * logged-in user triggers a click report naming the titleText that AuthAdapter sets, followed by a
 * scheme jump when the bean has a URL.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AuthBean.RecommentItemBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class AuthItemDelagate extends ItemViewDelegate<JSONObject> {

    /**
     * Section title put into the click report's event name. It is read at tap time, so a value set
     * after binding still applies. If it was never set, string concatenation makes the event name
     * end in "null".
     */
    private String titleText;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.card_custom_view;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "ItemAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        final Context context = holder.getContext();
        // The bean is used without a null check, so the conversion must give an object.
        final RecommentItemBean recommentItemBean = ConvertUtil.toObject(jsonObject.toJSONString(), RecommentItemBean.class);
        KDLCImageView ll_card_top = (KDLCImageView) holder.getView(R.id.iv_card_image);
        RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
        TextView tv_card_bottom = (TextView) holder.getView(R.id.tv_card_bottom);
        final AutofitTextView auto_card_name = (AutofitTextView) holder.getView(R.id.auto_card_name);
        TextView tv_card_subtitle = (TextView) holder.getView(R.id.tv_card_subtitle);
        final TextView auto_card_money = (TextView) holder.getView(R.id.auto_card_money);
        TextView tv_card_expire = (TextView) holder.getView(R.id.tv_card_expire);
        // Set directly, so a null applytitle shows as empty text.
        tv_card_bottom.setText(recommentItemBean.getApplytitle());

        // Any status other than 1 gets the hint colour for both stroke and text, and only 1 gets
        // the theme colour. This matches the click handler, which acts only on status 1.
        if (recommentItemBean.getStatus() != 1) {
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // alter the shared background of other cards inflated from the same resource. The cast
            // needs the background to be a GradientDrawable.
            GradientDrawable gd = (GradientDrawable) tv_card_bottom.getBackground().mutate();
            gd.setStroke(Tool.dip2px(holder.getContext(), 0.5f), holder.getContext().getResources().getColor(R.color
                    .global_hint_color));
            tv_card_bottom.setTextColor(holder.getContext().getResources().getColor(R.color.global_hint_color));
        } else {
            GradientDrawable gd = (GradientDrawable) tv_card_bottom.getBackground().mutate();
            gd.setStroke(Tool.dip2px(holder.getContext(), 0.5f), holder.getContext().getResources().getColor(R.color
                    .theme_color));
            tv_card_bottom.setTextColor(holder.getContext().getResources().getColor(R.color.theme_color));
        }

        // A blank value clears its view, so a recycled view does not keep what it showed before.
        if (!StringUtil.isBlank(recommentItemBean.getIcon()))
            MyApplication.getHttp().onLoadImage(recommentItemBean.getIcon(), ll_card_top);
        else
            ll_card_top.setImageDrawable(null);
        if (!StringUtil.isBlank(recommentItemBean.getTitle())) {
            auto_card_name.setText(recommentItemBean.getTitle());
        } else {
            auto_card_name.setText("");
        }
        if (!StringUtil.isBlank(recommentItemBean.getSubtitle())) {
            tv_card_subtitle.setText(recommentItemBean.getSubtitle());
        } else {
            tv_card_subtitle.setText("");
        }
        if (!StringUtil.isBlank(recommentItemBean.getQuota())) {
            // A quota containing "~" gets size 14, and any other quota gets 16. For example,
            // "5000" shows at 16 and "1000~5000" at 14. setTextSize(float) takes scaled-pixel
            // units.
            if (recommentItemBean.getQuota().indexOf("~") == -1) {
                auto_card_money.setTextSize(16);
            } else {
                auto_card_money.setTextSize(14);
            }
            auto_card_money.setText(recommentItemBean.getQuota());
        } else {
            auto_card_money.setText("");
        }
        if (!StringUtil.isBlank(recommentItemBean.getLoan_term())) {
            tv_card_expire.setText(recommentItemBean.getLoan_term());
        } else {
            tv_card_expire.setText("");
        }

        // The listener is replaced on every bind and captures this bind's bean, so a reused card
        // acts on its current row.
        rl_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Taps on cards with any other status do nothing at all, not even the report.
                if (recommentItemBean.getStatus() == 1) {
                    // Login state is read at tap time, so logging in after the list is drawn takes
                    // effect without a rebind.
                    if (!MyApplication.getConfig().getLoginStatus()) {
                        MyApplication.toLogin(context, "信用管理");
                    } else {
                        // The report is sent before the jump, and it is sent even when the URL is
                        // blank.
                        Map<String, String> map = new HashMap<>();
                        map.put("eventType", "信用管理");
                        map.put("eventName", "信用管理-点击-" + titleText);
                        map.put("name", recommentItemBean.getTitle());
                        ScUtil.sensorDataClickReport(context, "eventXJK", map);
                        if (!StringUtil.isBlank(recommentItemBean.getUrl())) {
                            SchemeUtil.schemeJump(context, recommentItemBean.getUrl());
                        }
                    }
                }
            }
        });
    }
}
