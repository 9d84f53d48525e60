package com.galvovo.mcc.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.BaseActivity;

/**
 * Base of the app's screens. Besides the hooks of BaseActivity it offers those the older screens
 * override (initContent/onPageEnter/bindEvents, bindListeners/refreshData, onCreateContent/
 * onInitView/onDataLoaded, handleMessage), called in the same order, keeps
 * {@link ViewUtil#activities} current, and shows the app's number keyboard.
 */
public class MyBaseActivity extends BaseActivity {

    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        ViewUtil.activities.add(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initContent(savedInstanceState);
        onCreateContent(savedInstanceState);
        onInitView();
    }

    @Override
    public void initLisenter() {
        bindEvents();
        bindListeners();
    }

    @Override
    public void loadData() {
        refreshData();
        onDataLoaded();
        onPageEnter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        handleMessage(msg);
    }

    /** Hands the result to the waiter an action or a link left (ActivityForResultIml). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityForResultIml.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ViewUtil.activities.remove(this);
        super.onDestroy();
    }

    public HttpProxy getHttp() {
        return MyApplication.getHttp();
    }

    private KeyboardNumberUtil keyboard;

    /** Shows the app's number keyboard in kbLayout, typing into editText. */
    public void showKeyboard(View kbLayout, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        hideKeyboard();
        keyboard = new KeyboardNumberUtil(this, kbLayout, type, editText);
        keyboard.showKeyboard();
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
            keyboard = null;
        }
    }

    public boolean isKeyboardShow() {
        return keyboard != null && keyboard.isShow();
    }

    public void initContent(Bundle bundle) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void onInitView() {
    }

    public void bindEvents() {
    }

    public void bindListeners() {
    }

    public void refreshData() {
    }

    public void onDataLoaded() {
    }

    public void onPageEnter() {
    }

    public void handleMessage(Message msg) {
    }
}
