/*
 * Binds the home-page notice strip: a rotating wheel of notice texts with an icon and a subtext.
 * The strip is shown only when the injected NoticeBean has a non-empty item list. Data comes from
 * setNoticeBean, not from the bound JSON item, which only selects this view type. Each bind stores
 * a NoticeTag on the item view, whose Handler advances the wheel every three seconds. The tag from
 * a previous bind, and any tag on a recycled view, is stopped first, so one view does not run two
 * tickers.
 */
package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.NoticeBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LendNoticeItemDelagate extends ItemViewDelegate<JSONObject> {
    /**
     * Shared by every row this delegate binds; it must be set before the list binds, or the strip
     * stays hidden.
     */
    NoticeBean noticeBean;

    public void setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_notice_item;
    }

    @Override
    public boolean isForViewType(JSONObject data, int position) {
        String key = data.getString("key");
        return "notice_list".equals(key);
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        LinearLayout ll_notice = (LinearLayout) holder.getView(R.id.ll_notice);
        View v_margintop = holder.getView(R.id.v_margintop);
        // The item view may still carry a running tag from an earlier bind. Stopping it first
        // keeps it from advancing a wheel whose data is about to change.
        Object oldTag = holder.itemView.getTag();
        if (oldTag instanceof NoticeTag) {
            ((NoticeTag) oldTag).stopHandler();
        }

        if (noticeBean == null) {
            ll_notice.setVisibility(View.GONE);
            v_margintop.setVisibility(View.GONE);
        } else if (noticeBean.getItem() == null) {
            ll_notice.setVisibility(View.GONE);
            v_margintop.setVisibility(View.GONE);
        } else {
            if (noticeBean.getItem().size() <= 0) {
                ll_notice.setVisibility(View.GONE);
                v_margintop.setVisibility(View.GONE);
            } else {
                final Context context = holder.getContext();
                ll_notice.setVisibility(View.VISIBLE);
                v_margintop.setVisibility(View.VISIBLE);
                KDLCImageView iv_notice_img = (KDLCImageView) holder.getView(R.id.iv_notice_img);
                final AbstractWheel wheel_view = (AbstractWheel) holder.getView(R.id.wheel_view);
                TextView tv_notice_enter = (TextView) holder.getView(R.id.tv_notice_enter);

                if (!StringUtil.isBlank(noticeBean.getIcon())) {
                    MyApplication.getHttp().onLoadImage(noticeBean.getIcon(), iv_notice_img);
                }

                if (!StringUtil.isBlank(noticeBean.getSubtext())) {
                    tv_notice_enter.setText(noticeBean.getSubtext());
                }

                wheel_view.setCyclic(true);
                wheel_view.setNoAction(true);

                AbstractWheelTextAdapter mAdpater =
                        new AbstractWheelTextAdapter(context) {

                            @Override
                            protected CharSequence getItemText(int i) {
                                // The adapter reads the field each time text is requested, so a
                                // bean replaced after binding shows up here and a cleared one
                                // yields no text.
                                if (noticeBean == null || noticeBean.getItem() == null) {
                                    return "";
                                }
                                return noticeBean.getItem().get(i).getText();
                            }

                            @Override
                            public int getItemsCount() {
                                if (noticeBean == null || noticeBean.getItem() == null) {
                                    return 0;
                                }
                                return noticeBean.getItem().size();
                            }
                        };

                mAdpater.setTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                mAdpater.setTextSize(12);
                mAdpater.setTextColor(context.getResources().getColor(R.color.global_grey_black_color));
                wheel_view.setViewAdapter(mAdpater);

                NoticeTag noticeTag = new NoticeTag(wheel_view);

                // The tag lives on itemView so that a later convert or onViewRecycled can find it
                // and stop it.
                holder.itemView.setTag(noticeTag);
                noticeTag.startHandler();

                ll_notice.setOnClickListener(new NoDoubleClickListener() {

                    @Override
                    public void onNoDoubleClick(View view) {
                        // The bound check skips the click when the wheel's current index is not
                        // below the list size, for example after the list was replaced by a
                        // shorter one.
                        if(wheel_view.getCurrentItem()<noticeBean.getItem().size()){
                            Map<String, String> map = new HashMap<>();
                            map.put("eventType", "首页");
                            map.put("eventName", "首页-点击-公告");
                            map.put("name", noticeBean.getItem().get(wheel_view.getCurrentItem()).getType());
                            ScUtil.sensorDataClickReport(context, "eventXJK", map);

                            SchemeUtil.schemeJump(context, noticeBean.getItem().get(wheel_view.getCurrentItem()).getUrl());
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        Object o = holder.itemView.getTag();
        if (o instanceof NoticeTag) {
            ((NoticeTag) o).stopHandler();
        }
    }

    class NoticeTag {
        /**
         * Delay in milliseconds, used both before the first step and between steps.
         */
        public static final int MSG_DELAY = 3000;

        Handler handler;

        Runnable runnable;

        /**
         * Guards against posting the runnable twice, which would double the rotation speed, and
         * makes stop a no-op when the ticker was never started.
         */
        boolean isStart = false;

        public NoticeTag(final AbstractWheel wheel_view) {
            // The no-argument Handler binds to the looper of the thread that constructs the tag,
            // here the thread running convert.
            handler = new Handler();

            runnable = new Runnable() {

                @Override
                public void run() {
                    // Each run moves one item forward with animation and then reposts itself, so
                    // the loop continues until removeCallbacks runs.
                    wheel_view.setCurrentItem(wheel_view.getCurrentItem() + 1, true);
                    handler.postDelayed(this, MSG_DELAY);
                }
            };
        }

        public void startHandler() {
            if (!isStart) {
                isStart = true;
                handler.postDelayed(runnable, MSG_DELAY);
            }
        }

        public void stopHandler() {
            if (isStart) {
                isStart = false;
                handler.removeCallbacks(runnable);
            }
        }

    }
}
