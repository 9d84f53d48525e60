package com.galvovo.mcc.controls;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;

import java.util.ArrayList;

/**
 * Pictures full screen: extra "urls" (the pictures) and "position" (int, the one shown first). A
 * tap closes it.
 */
public class ImageDetailActivity extends MyBaseActivity {

    private ViewPager vp_image;
    private TextView tv_index;
    private ArrayList<String> urls;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_detail);
        vp_image = (ViewPager) findViewById(R.id.vp_image);
        tv_index = (TextView) findViewById(R.id.tv_index);
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        vp_image.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                KDLCImageView image = new KDLCImageView(ImageDetailActivity.this);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                MyApplication.getHttp().onLoadImage(urls.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vp_image.setCurrentItem(getIntent().getIntExtra("position", 0));
        showIndex(vp_image.getCurrentItem());
    }

    private void showIndex(int position) {
        tv_index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
