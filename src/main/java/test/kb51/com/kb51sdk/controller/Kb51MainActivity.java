package test.kb51.com.kb51sdk.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import test.kb51.com.kb51sdk.R;
import test.kb51.com.kb51sdk.PageLauncher;
import test.kb51.com.kb51sdk.request.AppConfig;
import test.kb51.com.kb51sdk.models.Kb51JsObject;
import test.kb51.com.kb51sdk.util.LoadingUtil;
import test.kb51.com.kb51sdk.util.UrlUtil2;

public class Kb51MainActivity extends AppCompatActivity {
    private WebView kb51Webview;
    /**
     * Address of the page to load; its host is also the reference for deciding which links may
     * stay in this WebView.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealWithActionBar();
        setContentView(R.layout.kb51_layout_main);
        // Must run before initView, since loadUrl(url) there reads this field.
        doInitArgs(getIntent());
        initView();
    }

    private void initView()
    {
        kb51Webview = (WebView)findViewById(R.id.kb51Webview);
        WebSettings webSetting = kb51Webview.getSettings();
        // 支持javascript
        webSetting.setJavaScriptEnabled(true);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 支持JS打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        kb51Webview.setHorizontalScrollBarEnabled(false);
        kb51Webview.setVerticalScrollBarEnabled(false);
//		添加监听

        kb51Webview.setWebViewClient(new WebViewClient()
        {
            /**
             * 开始加载页面调用，常用于显示进度等
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }


            /**
             * 页面加载结束时的回调
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hindLoding();
            }

            /**
             * 处理https证书错误，取消加载
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The indicator is dismissed here because the load is cancelled right after, and
                // the SSL error is not passed on to the page.
                hindLoding();
                sslErrorHandler.cancel();
            }

            // 该方法在Build.VERSION_CODES.LOLLIPOP以前有效，
            // 从Build.VERSION_CODES.LOLLIPOP起，建议使用shouldOverrideUrlLoading(WebView,WebResourceRequest)} instead
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dismissed on every intercepted link, including those handled natively that never
                // start a page load here.
                hindLoding();
                // Codes are matched with contains, in order, and the first match wins, so a code
                // anywhere in the link, for example inside a query value, still triggers its
                // branch.
                if(url.contains("kabao51://code/20000"))
                {
                    PageLauncher.openIdCardRecognition(Kb51MainActivity.this);
                }else if(url.contains("kabao51://code/20001"))
                {
                    PageLauncher.openAddCredit(Kb51MainActivity.this);
                }else if(url.contains("kabao51://code/20002"))
                {
                    PageLauncher.openAddDebit(Kb51MainActivity.this);
                }else if(url.contains("kabao51://code/20003"))
                {
                    // 回退
                    Kb51MainActivity.this.finish();
                }else if(url.contains("kabao51://code/20007")||url.contains("kabao51://code/20004")||url.contains("kabao51://code/20005")){
                    // Codes 20007, 20004 and 20005 all open the SDK page built from
                    // AppConfig.sdkUrl with argument 0 as a new web page rather than in this
                    // WebView.
                    String toUrl = UrlUtil2.buildPageUrl(AppConfig.sdkUrl,0);
                    PageLauncher.openWebPage(Kb51MainActivity.this,toUrl);
                }else if(!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Kb51MainActivity.this.url).getHost()))
                {
                    // 其他站点的页面不在此打开，免得它拿到 nativeObj
                }else
                {
                    // The default returns false, so the WebView loads same-host links itself;
                    // every other branch falls to return true and consumes the link.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;

            }

            // Reduces the request to its URL string and reuses the string overload, so both
            // callback forms share one rule set; an empty URL is consumed without loading.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                hindLoding();
                if(!TextUtils.isEmpty(request.getUrl().toString()))
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                hindLoding();
            }
        });

        // Added before loadUrl so the object is in place when the first page runs; scripts reach
        // it as the global nativeObj.
        kb51Webview.addJavascriptInterface(new Kb51JsObject(this), "nativeObj");
        kb51Webview.loadUrl(url);

    }

    private void doInitArgs(Intent data)
    {
        if(data != null)
        {
            // getStringExtra gives null when the extra is absent, and that null then reaches
            // loadUrl.
            url = data.getStringExtra("url");
        }
    }

    private void dealWithActionBar()
    {
        // Any exception is printed and ignored so onCreate carries on to the layout.
        try {
            if(getSupportActionBar() != null)
                getSupportActionBar().hide();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showLoading()
    {
        try {
            // Exceptions from showing or dismissing are printed and swallowed so WebView callbacks
            // never throw.
            LoadingUtil.showLoading(this,"网页加载中");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void hindLoding()
    {
        try {
            LoadingUtil.dismissLoading();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and does nothing, so leaving goes through link code 20003,
        // which calls finish().
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // 返回
                return true;
            default:break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the URL and reruns initView, which fetches the same WebView, installs a new
        // client and interface object and loads the new URL.
        doInitArgs(intent);
        initView();
    }
}
