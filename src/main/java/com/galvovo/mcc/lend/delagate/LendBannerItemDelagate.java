/*
 * Binds the home-page banner carousel for items keyed "banner". convert parses the item into a
 * LendBannerBean. With entries, it shows a MyViewPager fed by Banner2Adapter, builds one indicator
 * dot per entry, and starts a BannerTag that advances the pager every three seconds. With none, it
 * hides the pager and dots and shows a placeholder top view. The BannerTag is stored as the row
 * view's tag so that a later convert or onViewRecycled on the same holder can stop its timer, and
 * touching the pager pauses auto-advance while lifting resumes it.
 */
package com.galvovo.mcc.lend.delagate;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.controls.MyViewPager;
import com.galvovo.mcc.lend.adapter.Banner2Adapter;
import com.galvovo.mcc.lend.bean.lend.LendBannerBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LendBannerItemDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_banner_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "banner".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject data, int position) {
        final Context context = holder.getContext();
        final MyViewPager vp_banner = holder.getView(R.id.vp_banner);
        final LinearLayout ll_banner_indicator = holder.getView(R.id.ll_banner_indicator);
        LendBannerBean lendBannerBean = ConvertUtil.toObject(data.toJSONString(), LendBannerBean.class);
        final View v_banner_topview = holder.getView(R.id.v_banner_topview);
        // The previous bind's timer must be stopped before binding again, or two runnables would
        // advance the same pager.
        Object oldTag = holder.itemView.getTag();
        if (oldTag instanceof BannerTag) {
            ((BannerTag) oldTag).stopHandler();
        }
        if (lendBannerBean != null && lendBannerBean.getList().size() > 0){
            vp_banner.setVisibility(View.VISIBLE);
            ll_banner_indicator.setVisibility(View.VISIBLE);
            v_banner_topview.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp_banner.getLayoutParams();
            // margin_top is in dp and converted to pixels; the cast requires vp_banner's parent to
            // be a RelativeLayout.
            layoutParams.topMargin = ViewUtil.dp2px(lendBannerBean.getMargin_top(), holder.getContext());
            vp_banner.setLayoutParams(layoutParams);
            Banner2Adapter adapter = new Banner2Adapter(lendBannerBean.getList(),context);
            // On selection a click event is reported with pop_id and name joined by a dash, and a
            // jump happens only when the URL is not blank.
            adapter.setOnItemSelectEvent(new Banner2Adapter.OnItemSelectEvent<LendBannerBean.BannerBean>() {
                @Override
                public void selected(LendBannerBean.BannerBean bean, int pos) {
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType", "\u9996\u9875");
                    map.put("eventName", "\u9996\u9875-\u70b9\u51fb-banner");
                    map.put("name", bean.getPop_id() + "-" + bean.getName());
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                    if (!StringUtil.isBlank(bean.getUrl())) {
                        SchemeUtil.schemeJump(context, bean.getUrl());
                    }
                }
            });
            vp_banner.setAdapter(adapter);
            // With several entries the pager starts at size*1000, a multiple of size, so the page
            // modulo size is 0 and matches the first dot that initPoint marks selected. For
            // example, 3 entries start at page 3000, and 3000 % 3 is 0.
            if (lendBannerBean.getList().size() > 1) {
                vp_banner.setCurrentItem(lendBannerBean.getList().size()*1000);
            }
            initPoint(context, vp_banner,ll_banner_indicator, lendBannerBean.getList().size());
            // A fresh BannerTag is made per bind; the view tag is how later stop calls find it.
            final BannerTag bannerTag = new BannerTag(vp_banner);
            holder.itemView.setTag(bannerTag);
            bannerTag.startHandler();
            // Touch down stops the timer and touch up restarts it; the isStart flag keeps repeated
            // calls from posting the runnable twice.
            vp_banner.setOnTouchStatusChange(new MyViewPager.OnTouchStatusChange() {
                @Override
                public void onTouchDown() {
                    bannerTag.stopHandler();
                }
                @Override
                public void onTouchUp() {
                    bannerTag.startHandler();
                }
            });
        }else {
            vp_banner.setVisibility(View.GONE);
            ll_banner_indicator.setVisibility(View.GONE);
            v_banner_topview.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rebuilds the indicator dots and installs the page listener that keeps them in step with the
     * pager. Dots appear only for more than one entry; with one, the indicator is hidden again
     * even though the first line shows it. Each dot is 8 dp square with 4 dp margins on the left,
     * right and bottom.
     */
    private void initPoint(Context context, MyViewPager vp_banner, LinearLayout ll_banner_indicator, final int size) {
        ll_banner_indicator.setVisibility(View.VISIBLE);
        ll_banner_indicator.removeAllViews();// 清除之前的点
        final List<ImageView> listImage = new ArrayList<>();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(context);
                if (i == 0) {
                    iv.setImageResource(R.drawable.ic_icon_svg_banner_indicator_selected);
                }
                else {
                    iv.setImageResource(R.drawable.ic_icon_svg_banner_indicator_normal);
                }
                int dpwidth = ConvertUtil.dip2px(context, 4);//这里dp值
                int dpRadios = ConvertUtil.dip2px(context, 8);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dpRadios, dpRadios);
                param.setMargins(dpwidth, 0, dpwidth, dpwidth);
                listImage.add(iv);
                ll_banner_indicator.addView(iv, param);
            }
        }else {
            ll_banner_indicator.setVisibility(View.GONE);
        }
        vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The page index is reduced modulo size to pick the dot, so page 3001 with 3
                // entries selects dot 1, and every other dot is reset to normal.
                if (size > 1) {
                    for (int i = 0; i < listImage.size(); i++) {
                        if (i == arg0%size) {
                            listImage.get(i).setImageResource(R.drawable.ic_icon_svg_banner_indicator_selected);
                        }
                        else {
                            listImage.get(i).setImageResource(R.drawable.ic_icon_svg_banner_indicator_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stops the auto-advance when the row is recycled, so the holder's pager does not keep paging
     * in the background.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        Object object = holder.itemView.getTag();
        if(object instanceof BannerTag){
            ((BannerTag)object).stopHandler();
        }
    }

    /**
     * Owns the auto-advance timer for one bound pager. isStart tracks whether the runnable is
     * posted, so start and stop can be called repeatedly without posting twice or removing
     * nothing.
     */
    class BannerTag {
        public static final int MSG_DELAY = 3000;

        boolean isStart = false;
        /**
         * A Handler built with no Looper argument binds to the constructing thread's looper, here
         * the thread running convert.
         */
        Handler handler = new Handler();
        Runnable runnable;

        public BannerTag(final ViewPager vp_banner){
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Each run moves one page forward and re-posts itself, giving one step every
                    // MSG_DELAY milliseconds until stopHandler removes it.
                    vp_banner.setCurrentItem(vp_banner.getCurrentItem() + 1);
                    handler.postDelayed(this, MSG_DELAY);
                }
            };
        }

        public void startHandler(){
            if(!isStart) {
                isStart = true;
                handler.postDelayed(runnable, MSG_DELAY);
            }
        }

        public void stopHandler(){
            if(isStart) {
                isStart = false;
                handler.removeCallbacks(runnable);
            }
        }
    }
}
