package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.view.View;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.jsutil.QCJSActionEvent;
import com.galvovo.mcc.util.jsutil.QCJSInterceptoriml;
import com.galvovo.mcc.util.jsutil.action.QCJSActionRegisterIml;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.webview.webviewlib.framework.QCWebView;
import com.webview.webviewlib.framework.QCWebViewClient;
import com.webview.webviewlib.lib.QCActivityTAG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The web container: shows the page of extra "url" under the title of extra "title" (or the
 * page's own), lets it call the app's actions, and opens koudaikj:// links in the app.
 */
@QCActivityTAG({"web", "openweb"})
public class LoanWebViewActivity extends MyBaseActivity {

    /** The customer-service user a page last opened the chat as. */
    public static String h5_uid = "";

    private TitleView title;
    private QCWebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loan_webview);
        title = (TitleView) findViewById(R.id.title);
        webView = (QCWebView) findViewById(R.id.web_view);
        title.setLeftImageButton(R.drawable.icon_back);
        title.setTitle(getIntent().getStringExtra("title"));
        webView.defaultSetting(" kdxj/" + ViewUtil.getInsideAppVersion());
        webView.setJSActionRegister(new QCJSActionRegisterIml(webView));
        webView.setJSInterceptor(new QCJSInterceptoriml());
        webView.setWebViewClient(new QCWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    return false;
                }
                SchemeUtil.schemeJump(LoanWebViewActivity.this, url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtil.isBlank(getIntent().getStringExtra("title"))) {
                    title.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {
        EventBus.getDefault().register(this);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** A page of this screen asked to be reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReload(QCJSActionEvent event) {
        if (event.getJsapi() != null && event.getJsapi().getWebView() == webView) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public TitleView getTitleView() {
        return title;
    }

    public QCWebView getWebView() {
        return webView;
    }
}
