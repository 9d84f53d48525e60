package com.galvovo.mcc.util.jsutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.webview.webviewlib.framework.QCWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A stand-in page opened in the web container calls the app's actions through the bridge. */
public class WebBridgeTest extends AppTest {

    private LoanWebViewActivity web;
    private QCWebView view;

    @Before
    public void openThePage() throws Exception {
        Intent open = new Intent().putExtra("url", server.url("/pages/bridge.html"));
        web = Robolectric.buildActivity(LoanWebViewActivity.class, open).setup().get();
        view = web.getWebView();
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserLogout") != null);
    }

    private String call(String method, String data) {
        ((QCWebView.Bridge) shadowOf((WebView) view.getView()).getJavascriptInterface(QCWebView.BRIDGE_NAME))
                .callNative(method, data, "cb-" + method);
        ShadowLooper.idleMainLooper();
        return shadowOf((WebView) view.getView()).getLastEvaluatedJavascript();
    }

    @Test
    public void actionsAnswerThePage() {
        assertTrue(call("copyTextMethod", "{\"text\":\"MCC\"}").contains("\"code\":0"));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MCC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SharePreferenceUtil.getInstance(web).setData("qcsession", "s-42");
        assertTrue(call("getAccessToken", "{}").contains("\"token\":\"s-42\""));

        assertTrue(call("getWebParam", "{}").contains("\"code\":1003"));
        assertTrue(call("getWebParam", "not json").contains("\"code\":1003"));
        assertTrue(call("jump", "not json").contains("\"code\":1001"));
        assertTrue(call("jump", "{\"url\":\"www.example.com\"}").contains("\"code\":0"));
        assertEquals(LoanWebViewActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        call("jump", "{\"url\":\"koudaikj://app.launch/main\"}");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alertAnswersTheTappedButton() {
        call("alert", "{\"title\":\"提示\",\"content\":\"继续？\",\"buttons\":[{\"key\":\"ok\",\"text\":\"好\"}]}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String answer = shadowOf((WebView) view.getView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"cb-alert\"") && answer.contains("\"key\":\"ok\""));
    }

    @Test
    public void pageOutsideTheAllowListGetsNoAction() {
        SharePreferenceUtil.getInstance(web).setData("MHost", "elsewhere.example");
        String before = shadowOf((WebView) view.getView()).getLastEvaluatedJavascript();
        assertEquals(before, call("copyTextMethod", "{\"text\":\"X\"}"));
    }
}
