package com.galvovo.sdk.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.galvovo.utils.ToastUtil;

/**
 * Base of every screen. onCreate calls the hooks in the order content, view, listeners, data;
 * each hook is empty here, so a screen overrides only those it needs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView(savedInstanceState);
        addView();
        initLisenter();
        loadData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void addView() {
    }

    public void initLisenter() {
    }

    public void loadData() {
    }

    public void handleMEssage(Message msg) {
    }

    /** A handler on the main thread whose messages reach {@link #handleMEssage(Message)}. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BaseActivity.this.dispatchMessage(msg);
                }
            };
        }
        return handler;
    }

    protected void dispatchMessage(Message msg) {
        handleMEssage(msg);
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }
}
