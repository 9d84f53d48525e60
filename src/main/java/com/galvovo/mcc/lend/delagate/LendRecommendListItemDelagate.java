/*
 * Binds one recommended-card row. The JSON item is mapped to a ListBean, whose logo, title,
 * subtitle, amount, period text and button label are shown. listTitle, the heading of the
 * enclosing list, labels the analytics events. A click asks a logged-out user to log in; otherwise
 * it reports the click and then acts on card_is_activate. If it equals 1, the click jumps to the
 * active url with type and source appended; for any other value it shows a message dialog and
 * reports that dialog. The private helpers only build event maps for ScUtil and hold no state.
 */
package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.controls.MessageBoxDialog;
import com.galvovo.mcc.lend.bean.lend.LendRecommendListBean;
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

public class LendRecommendListItemDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.card_custom_view;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        String key = item.getString("key");
        return "recommend_list_item".equals(key);
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {

        // A null bean hides the whole row. listTitle is read separately from the JSON and may be
        // null, in which case string concatenation puts "null" into the event names.
        final LendRecommendListBean.ListBean listBean = ConvertUtil.toObject(data.toJSONString(), LendRecommendListBean.ListBean.class);
        final String listTitle = data.getString("listTitle");

        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        if (listBean == null) {
            rl_item.setVisibility(View.GONE);
        } else {
            rl_item.setVisibility(View.VISIBLE);
            KDLCImageView ll_card_top = (KDLCImageView) holder.getView(R.id.iv_card_image);
            TextView tv_card_bottom = (TextView) holder.getView(R.id.tv_card_bottom);
            AutofitTextView auto_card_name = (AutofitTextView) holder.getView(R.id.auto_card_name);
            TextView tv_card_subtitle = (TextView) holder.getView(R.id.tv_card_subtitle);
            TextView auto_card_money = (TextView) holder.getView(R.id.auto_card_money);
            TextView tv_card_expire = (TextView) holder.getView(R.id.tv_card_expire);

            tv_card_bottom.setText(listBean.getCard_button());

            // mutate gives this view its own drawable state, so setting the stroke does not change
            // other views built from the same background resource. The cast requires the layout
            // background to be a GradientDrawable.
            GradientDrawable gd = (GradientDrawable) tv_card_bottom.getBackground().mutate();

            // A 0.5 dp stroke in the theme color, matching the text color set on the next line.
            gd.setStroke(Tool.dip2px(holder.getContext(), 0.5f), holder.getContext().getResources().getColor(R.color.theme_color));
            tv_card_bottom.setTextColor(holder.getContext().getResources().getColor(R.color.theme_color));

            // A blank field clears its view, so a recycled view does not keep what it showed before.
            if (!StringUtil.isBlank(listBean.getCard_logo())) {
                MyApplication.getHttp().onLoadImage(listBean.getCard_logo(), ll_card_top);
            } else {
                ll_card_top.setImageDrawable(null);
            }

            if (!StringUtil.isBlank(listBean.getCard_title())) {
                auto_card_name.setText(listBean.getCard_title());
            } else {
                auto_card_name.setText("");
            }

            if (!StringUtil.isBlank(listBean.getCard_subtitle())) {
                tv_card_subtitle.setText(listBean.getCard_subtitle());
            } else {
                tv_card_subtitle.setText("");
            }

            if (!StringUtil.isBlank(listBean.getAmount_title())) {
                // Ranges get the smaller size: "5000" shows at 16, while "1000~5000" contains a
                // tilde and shows at 14.
                if (listBean.getAmount_title().indexOf("~") == -1) {
                    auto_card_money.setTextSize(16);
                } else {
                    auto_card_money.setTextSize(14);
                }
                auto_card_money.setText(listBean.getAmount_title());
            } else {
                auto_card_money.setText("");
            }

            if (!StringUtil.isBlank(listBean.getCard_text_one())) {
                tv_card_expire.setText(listBean.getCard_text_one());
            } else {
                tv_card_expire.setText("");
            }

            //对item进行点击事件
            rl_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Every branch reads the listBean and listTitle captured at this bind, not the
                    // holder's current item.
                    if (!MyApplication.getConfig().getLoginStatus()) {  //如果没有登录
                        MyApplication.toLogin(holder.getContext(), "首页-点击-" + listTitle);
                    } else {
                        // The click is reported before the activation check, so both the jump path
                        // and the dialog path log it.
                        sensorsClickReport(holder.getContext(), listTitle, listBean.getCard_title());

                        if (listBean.getCard_is_activate() == 1) {
                            if (!StringUtil.isBlank(listBean.getCard_active_url())) {  //有跳转链接
                                String url = listBean.getCard_active_url();
                                // Any card_type of 0 or more is appended as query parameters,
                                // joined with & when the url already has a query. For example,
                                // "/apply?id=7" with type 2 becomes
                                // "/apply?id=7&type=2&from=首页-小卡". With a blank active url nothing
                                // happens after the report.
                                if (listBean.getCard_type() > -1) {
                                    url = url + (url.contains("?") ? "&" : "?") + "type=" + listBean.getCard_type() + "&from=首页-小卡";
                                }

                                // The reported url is the one with parameters appended, so
                                // analytics and the jump see the same string.
                                sensorsClickNext(holder.getContext(), url, listBean);
                                SchemeUtil.schemeJump(holder.getContext(), url);
                            }
                        } else {
                            // The dialog is reported with an empty button url before it is built
                            // with cancelable set to false.
                            sensorsDialog(holder.getContext(), listBean.getCard_click_text(), "知道了", "");
                            new MessageBoxDialog.Builder(holder.getContext())
                                    .setTv_msg_text(listBean.getCard_click_text())
                                    .setTv_apply_text("知道了")
                                    .setCancelable(false)
                                    .setOnApplyClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View view) {

                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                }
            });
        }
    }

    //点击跳转下个页面
    private void sensorsClickNext(Context context, String url, LendRecommendListBean.ListBean listBean) {

        // Only non-blank bean fields are added. The event always carries event_type, event_url and
        // is_master_card, plus whichever card texts exist; is_master_card is always 0 here.
        if (listBean != null) {

            Map<String, String> map = new HashMap<>();

            if (!StringUtil.isBlank(listBean.getCard_title()))
                map.put("card_name", listBean.getCard_title());                //卡名称

            if (!StringUtil.isBlank(listBean.getCard_button()))
                map.put("event_content", listBean.getCard_button());          //跳转按钮文案

            map.put("event_type", "button");     //按钮事件

            map.put("event_url", url);                         //点击跳转下一页面url

            map.put("is_master_card", "0");                             //是否为主卡 导航卡/小卡   0:小卡，1:导航卡

            if (!StringUtil.isBlank(listBean.getAmount_title()))
                map.put("apply_amount", listBean.getAmount_title());       //小卡中选中的额度

            if (!StringUtil.isBlank(listBean.getCard_text_one()))
                map.put("apply_period", listBean.getCard_text_one());      //小卡中选中的期数

            if (!StringUtil.isBlank(listBean.getCard_subtitle()))
                map.put("event_content", listBean.getCard_subtitle());    //还款信息

            ScUtil.sensorDataNewClickReport(context, "coreprocess_homepage_produce_click", map);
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
        // Has the same event shape as the title delegate: a fixed eventType, an eventName built
        // from the list title, and the card title as name.
        Map<String, String> map = new HashMap<>();
        map.put("eventType", "首页");
        map.put("eventName", "首页-点击-" + listTitle);
        map.put("name", cardTitle);
        ScUtil.sensorDataClickReport(context, "eventXJK", map);
    }


    //弹框上报
    private void sensorsDialog(Context context, String box_content, String button_content1, String button_url1) {
        // Passes empty strings for the second button. The six-argument form adds button_content2
        // and button_url2 only when they are not blank, while the first button's three keys are
        // always put, even when null.
        sensorsDialog(context, box_content, button_content1, button_url1, "", "");
    }

    //弹框上报
    private void sensorsDialog(Context context, String box_content, String button_content1, String button_url1, String button_content2, String button_url2) {
        Map<String, String> map = new HashMap<>();

        map.put("box_content", box_content);                                //弹框文案
        map.put("button_content1", button_content1);                               //按钮1文案
        map.put("button_url1", button_url1);                                     //按钮1跳转url

        if (!StringUtil.isBlank(button_content2))
            map.put("button_content2", button_content2);                           //按钮2文案

        if (!StringUtil.isBlank(button_url2))
            map.put("button_url2", button_url2);                                   //按钮2跳转url

        ScUtil.sensorDataClickReport(context, "coreprocess_homepage_bombbox", map);
    }
}
