package com.galvovo.mcc.certification_center.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.fragment.NewCertificationCenterFragment;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.utils.SystemBarTintAdjustManager;

/**
 *
 * 认证中心
 */
public class CertificationCenterActivity extends MyBaseActivity {

    private NewCertificationCenterFragment certificationCenterFragment;
    private Activity mActivity;

    @Override
    public void initView(Bundle savedInstanceState) {
        mActivity = this;
        // activity_blank must contain fragment_container, which receives the fragment below.
        setContentView(R.layout.activity_blank);
        SystemBarTintAdjustManager.getInstance()
                .setActivity(this).setStatusBar(R.color.theme_color, true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On a new instance the field is null, so a fragment restored by the fragment manager is reused,
        // otherwise the fragment is added to fragment_container.
        // show() covers a restored fragment or a repeated call on the same instance.
        if (certificationCenterFragment == null) {
            certificationCenterFragment = (NewCertificationCenterFragment) fm.findFragmentById(R.id.fragment_container);
        }
        if (certificationCenterFragment == null) {
            certificationCenterFragment = new NewCertificationCenterFragment();
            ft.add(R.id.fragment_container, certificationCenterFragment);
        } else {
            ft.show(certificationCenterFragment);
        }
        ft.commit();
    }


    @Override
    public void initLisenter() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleMEssage(Message msg) {
    }
}
