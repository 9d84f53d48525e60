/*
 * Pages through banner images in a ViewPager that seems endless. With more than one banner it
 * reports a huge page count and maps each page index back onto the list by modulo. Each page
 * inflates an image view and loads the banner's picture through the app's HTTP loader when the URL
 * is not blank. Clicks on a page go to an optional OnItemSelectEvent set with
 * setOnItemSelectEvent.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.LendBannerBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Banner2Adapter extends PagerAdapter {
    List<LendBannerBean.BannerBean> bannerList;
    private ArrayList<KDLCImageView> mViewList;
    private LayoutInflater mLayoutInflater;

    public Banner2Adapter(List<LendBannerBean.BannerBean> bannerList, Context context) {
        this.bannerList = bannerList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With 3 banners the count is Integer.MAX_VALUE, and page 7 shows banner 7 % 3 = 1. One
        // banner gives a count of 1 and an empty list gives 0, so no page is built.
        return bannerList.size() > 1 ? Integer.MAX_VALUE : bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        KDLCImageView imageView;
        // A new image view is inflated for every page, and destroyItem removes it from the
        // container when the pager drops that page.
        imageView = (KDLCImageView) mLayoutInflater.inflate(R.layout.banner_items, container, false);
        if (!StringUtil.isBlank(bannerList.get(position % bannerList.size()).getImg())) {
            MyApplication.getHttp().onLoadImage(bannerList.get(position % bannerList.size()).getImg(), imageView);
        }
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (selectEvent != null) {
                    // The listener gets the wrapped banner but the raw pager position, which can
                    // be far beyond the list size.
                    selectEvent.selected(bannerList.get(position % bannerList.size()), position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    /**
     * Stays null until setOnItemSelectEvent is called, and clicks are ignored until then.
     */
    public OnItemSelectEvent selectEvent;

    public void setOnItemSelectEvent(OnItemSelectEvent selectEvent) {
        this.selectEvent = selectEvent;
    }


    public interface OnItemSelectEvent<T> {

        void selected(T t, int position);
    }
}
