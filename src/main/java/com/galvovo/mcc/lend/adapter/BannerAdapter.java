/*
 * Feeds a ViewPager with pop-box banner images and pads the list so a looping pager can wrap from
 * either end. The constructor puts a copy of the last banner at the front and a copy of the first
 * at the end. Each page then inflates an image view and loads the banner's image URL when it is
 * not blank.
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
import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;
import com.galvovo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限循环广告
 */
public class BannerAdapter extends PagerAdapter {

    List<HomeIndexResponseBean.PopBoxListBean> bannerList;
    private ArrayList<KDLCImageView> mViewList;
    private LayoutInflater mLayoutInflater;

    public BannerAdapter(List<HomeIndexResponseBean.PopBoxListBean> bannerList, Context context) {
        this.bannerList = bannerList;
        this.mLayoutInflater = LayoutInflater.from(context);

        // For example, [a, b, c] becomes [c, a, b, c] after the first add, then get(1) is a,
        // giving [c, a, b, c, a] and a count of 5. The caller's own list is changed in place.
        // Lists of zero or one item are left as they are.
        if(bannerList.size()>1){
            bannerList.add(0, bannerList.get(bannerList.size()-1));//新建个view对应indexview0
            bannerList.add(bannerList.get(1));//取第1张图对应于indexview[size+1],即indexview最后
        }
    }

    @Override
    public int getCount() {
        return bannerList.size();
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
        {
            imageView = (KDLCImageView) mLayoutInflater.inflate(R.layout.banner_items, container, false);
            // Pages map one-to-one onto the padded list, so no index wrapping is done here.
            if (!StringUtil.isBlank(bannerList.get(position).getImg_url())) {
                MyApplication.getHttp().onLoadImage(bannerList.get(position).getImg_url(),imageView);
            }
        }
        container.addView(imageView);
        return imageView;
    }
}
