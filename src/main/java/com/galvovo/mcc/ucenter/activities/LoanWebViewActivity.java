package com.galvovo.mcc.ucenter.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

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
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;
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
    /** The page's callback that gets the back key while it shields it (backToFrontPageNativeCallBack). */
    private QCJSCallBack backCallBack;
    /** The page's callback told when the screen comes back to the front (registerCallBack). */
    private QCJSCallBack resumeCallBack;
    private boolean paused;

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

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The callbacks belong to the page that gave them.
                backCallBack = null;
                resumeCallBack = null;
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
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused && resumeCallBack != null) {
            resumeCallBack.callback(event("resume"));
        }
        paused = false;
    }

    @Override
    public void onBackPressed() {
        if (backCallBack != null) {
            backCallBack.callback(event("back"));
        } else if (webView.canGoBack()) {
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

    /** An answer {code 0, data {event}} for a page's kept callback. */
    private static QCJSDataBean event(String name) {
        JSONObject data = new JSONObject();
        data.put("event", name);
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(QCJSError.SUCCESS);
        bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        bean.setData(data);
        return bean;
    }

    /** While callBack is set, the back key and back button go to it instead; null ends that. */
    public void setBackShielded(QCJSCallBack callBack) {
        backCallBack = callBack;
    }

    public void setResumeCallBack(QCJSCallBack callBack) {
        resumeCallBack = callBack;
    }

    public TitleView getTitleView() {
        return title;
    }

    public QCWebView getWebView() {
        return webView;
    }
}
