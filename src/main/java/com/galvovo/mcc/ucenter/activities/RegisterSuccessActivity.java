/*
 * Shows the registration success screen: the app name as the title, with the close and Next
 * buttons handed to RegisterSuccessBackListener and RegisterSuccessNextListener in bindEvents.
 */
package com.galvovo.mcc.ucenter.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.utils.StatusBarHelper;

/**
 * 注册成功
 *
 */
public class RegisterSuccessActivity extends MyBaseActivity {

    private TitleView titleView;
    /**
     * Package-private so listener classes in this package can reach it.
     */
    TextView nextButton;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_register_success);
        /* 设置沉浸式 */
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
        findViews();
    }

    private void findViews() {
        // The title id here is layout_title, unlike the title id used by the other registration
        // screens.
        titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitle(MyApplication.getAppName((Context) this));
        titleView.setLeftTextButton("关闭");
        nextButton = (TextView) findViewById(R.id.btn_next);
    }

    @Override
    public void onPageEnter() {


    }

    @Override
    public void bindEvents() {
        titleView.setLeftClickListener(new RegisterSuccessBackListener(this));
        nextButton.setOnClickListener(new RegisterSuccessNextListener(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
