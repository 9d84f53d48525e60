/*
 * Hosts two tabbed fragments, cash vouchers and red packages, switched by a radio group under a
 * title bar. The title bar's back button closes the screen, and its right button opens the
 * instructions URL stored in shared preferences. Each tab change hides every known fragment, then
 * shows the selected one or creates it and adds it under a fixed tag, all in one transaction. The
 * intent extra "fragment" picks the starting tab; because the listener is registered first,
 * checking that tab runs the same path to add the first fragment.
 */
package com.galvovo.mcc.more.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.more.fragment.CashVoucherFragment;
import com.galvovo.mcc.more.fragment.RedPackageFragment;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.SystemBarTintAdjustManager;

/**
 * 我的优惠
 */

public class BenefitActivity extends MyBaseActivity {
    private TitleView mTitleView;
    private RadioGroup rg_benefit;
    private RadioButton rb_voucher;
    private RadioButton rb_redpackage;
    /**
     * Created on first selection or recovered by tag, then kept so later switches can hide or show
     * it.
     */
    private Fragment voucherFragment;
    private Fragment redPackageFragment;
    private Activity mActivity;
    @Override
    public void loadData() {

    }

    @Override
    public void handleMEssage(Message msg) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mActivity=this;
        setContentView(R.layout.activity_redpackage);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent,
                true);
        mTitleView=(TitleView) findViewById(R.id.title);
        rg_benefit=(RadioGroup)findViewById(R.id.rg_benefit);
        rb_voucher=(RadioButton) findViewById(R.id.rb_voucher);
        rb_redpackage=(RadioButton) findViewById(R.id.rb_redpackage);
        mTitleView.setTitle("我的优惠");
        mTitleView.setLeftImageButton(R.drawable.icon_back);
        mTitleView.setRightTextButton("使用说明");
    }

    @Override
    public void initLisenter() {
        mTitleView.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        mTitleView.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
              // Reads the URL stored under "coupon_url" on each click, so the value current at
              // click time is used.
              SchemeUtil.schemeJump(mActivity,SharePreferenceUtil.getInstance(context).getData("coupon_url"));
            }
        });
      rg_benefit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
              FragmentManager fm = getSupportFragmentManager();
              FragmentTransaction ft=fm.beginTransaction();
              // Looks the fragments up by tag while the fields are empty, so fragments the manager
              // already holds, as after the activity is recreated, are reused instead of adding a
              // second copy to the container.
              if (voucherFragment == null) {
                  voucherFragment = fm.findFragmentByTag("voucher");
              }
              if (redPackageFragment == null) {
                  redPackageFragment = fm.findFragmentByTag("redpackage");
              }
              // Hiding both first leaves only the selected fragment visible; the other stays
              // attached and keeps its state.
              hidtFragment(ft);
              switch (checkedId){
                  case R.id.rb_voucher:
                      if (voucherFragment == null) {
                          voucherFragment=new CashVoucherFragment();
                          ft.add(R.id.fragment_container, voucherFragment, "voucher");
                      }else{
                          ft.show(voucherFragment);
                      }
                      break;
                  case R.id.rb_redpackage:
                      if (redPackageFragment == null) {
                          redPackageFragment=new RedPackageFragment();
                          ft.add(R.id.fragment_container, redPackageFragment, "redpackage");
                      }else{
                          ft.show(redPackageFragment);
                      }
                      break;
                  default:
                      break;
              }
              // A single commit applies the hides and the show or add together.
              ft.commit();
          }
      });
        // A missing extra defaults to 0 and selects vouchers. Any non-zero value, such as 1,
        // checks red packages, which fires the listener with rb_redpackage; that creates a
        // RedPackageFragment and adds it with the tag "redpackage".
        if(getIntent().getIntExtra("fragment",0)==0){
            rb_voucher.setChecked(true);
        }else{
            rb_redpackage.setChecked(true);
        }
    }



    /**
     * 描述：隐藏Fragment
     */
    private void hidtFragment(FragmentTransaction fragmentTransaction) {
        // The null checks skip fragments that have not yet been created or found, since hide needs
        // an actual fragment.
        if (voucherFragment != null) {
            fragmentTransaction.hide(voucherFragment);
        }
        if (redPackageFragment != null) {
            fragmentTransaction.hide(redPackageFragment);
        }
    }

}
