/*
 * Shows the cash red-packet screen. initView sets up the title bar and puts a single
 * RedPackageFragment in the fragment container. initLisenter wires the back button to finish and
 * the right text button to open the usage-instructions page. The instructions link reads the same
 * coupon_url preference as the coupon screen. initLisenter uses mTitleView, so initView must run
 * first.
 */
package com.galvovo.mcc.more.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.more.fragment.RedPackageFragment;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.SystemBarTintAdjustManager;

/**
 * 现金红包
 */
public class MyRedPackageActivity extends MyBaseActivity {

    private Activity mActivity;
    private RedPackageFragment redPackageFragment;
    private TitleView mTitleView;

    @Override
    public void initView(Bundle savedInstanceState) {
        mActivity = this;
        setContentView(R.layout.activity_my_redpackage);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent,true);

        mTitleView = (TitleView) findViewById(R.id.title);
        mTitleView.setTitle("现金红包");
        mTitleView.setLeftImageButton(R.drawable.icon_back);
        // These calls only set the buttons' image and text; their click handlers come from
        // initLisenter.
        mTitleView.setRightTextButton("使用说明");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The field takes the fragment restored into the container, if any; otherwise a new
        // instance takes the add branch. Show runs only if the fragment already exists.
        redPackageFragment = (RedPackageFragment) fm.findFragmentById(R.id.fragment_container);
        if (redPackageFragment == null) {
            redPackageFragment = new RedPackageFragment();
            ft.add(R.id.fragment_container, redPackageFragment);
        } else {
            ft.show(redPackageFragment);
        }
        // One commit applies the add or the show chosen above.
        ft.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initLisenter() {
        /**
         * 返回
         */
        mTitleView.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyRedPackageActivity.this.finish();
            }
        });
        /**
         * 使用说明
         */
        mTitleView.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the URL stored under coupon_url to SchemeUtil.schemeJump, so this screen
                // and the coupon screen open the same instructions page.
                SchemeUtil.schemeJump(mActivity, SharePreferenceUtil.getInstance(context).getData("coupon_url"));
            }
        });
    }

    @Override
    public void handleMEssage(Message msg) {

    }
}
