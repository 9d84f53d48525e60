package com.galvovo.mcc.component;

import android.content.Intent;
import android.os.Bundle;

import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.util.jsutil.QCActionScheme;
import com.galvovo.utils.SystemBarTintAdjustManager;

/**
 * The launcher: shows the start page until the config has answered, then opens the main screen
 * (the login page first when login is forced and no one is logged in).
 */
public class SplashActivity extends MyBaseActivity {

    /** When true, a logged-out user must log in before the main screen. */
    public static boolean FORCELOGIN = false;

    private static final long SHOW_TIME = 1500;

    @Override
    public void initView(Bundle savedInstanceState) {
        // A koudaikj:// link that opened the app waits until the main screen is up.
        if (getIntent().getData() != null) {
            QCActionScheme.getInstance().setData(this, getIntent().getDataString());
        }
        setContentView(R.layout.activity_splash);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.theme_color, false);
    }

    @Override
    public void loadData() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getConfig().waitConfig(new Runnable() {
                    @Override
                    public void run() {
                        if (FORCELOGIN && !MyApplication.getConfig().getLoginStatus()) {
                            MyApplication.toLogin(SplashActivity.this);
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
            }
        }, SHOW_TIME);
    }
}
