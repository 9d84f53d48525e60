/*
 * Handles the first registration step: a phone-number field, a Next button and a scroll view, with
 * the app name as the title. The touch listener, the global-layout listener on the scroll view,
 * and the close and Next actions are classes in this package. They work on the package-private
 * fields phoneEdit, scrollView and keyboardView. Focus moves to the Next button on every resume.
 */
package com.galvovo.mcc.ucenter.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.StatusBarHelper;

/**
 * 注册输入手机号
 *
 */
public class RegisterPhoneActivity extends MyBaseActivity {

    private TitleView titleView;
    ClearEditText phoneEdit;
    private TextView nextButton;
    ScrollView scrollView;
    /**
     * Never assigned in this class.
     */
    String unusedText;
    /**
     * The llCustomerKb container, the same id ModifyTradePwdActivity uses for its number keyboard;
     * here it is only looked up.
     */
    View keyboardView;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_register_phone);
        /* 设置沉浸式 */
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
        findViews();
    }

    private void findViews() {
        titleView = (TitleView)findViewById(R.id.title);
        titleView.setTitle(MyApplication.getAppName((Context) this));
        titleView.setLeftTextButton("关闭");
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_number);
        nextButton = (TextView) findViewById(R.id.tv_next);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        keyboardView = findViewById(R.id.llCustomerKb);
    }

    @Override
    public void onPageEnter() {
    }

    @Override
    public void bindEvents() {

        phoneEdit.setOnTouchListener(new RegisterPhoneTouchListener(this));

        // Global-layout callbacks fire after each layout pass of the view tree, so the listener
        // can react whenever the layout changes.
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new RegisterPhoneLayoutListener(this));

        titleView.setLeftClickListener(new RegisterPhoneBackListener(this));

        nextButton.setOnClickListener(new RegisterPhoneNextListener(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and asks for focus on the Next button instead
        // of the phone field.
        nextButton.requestFocus();
    }
}
