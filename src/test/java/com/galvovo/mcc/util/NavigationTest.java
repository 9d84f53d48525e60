package com.galvovo.mcc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.webview.webviewlib.framework.QCWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class NavigationTest extends AppTest {

    @Test
    public void tagLinksOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SchemeUtil.schemeJump(main, "koudaikj://app.launch/openweb?url=" + server.url("/pages/bridge.html"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(LoanWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url("/pages/bridge.html"), web.getStringExtra("url"));

        SchemeUtil.schemeJump(main, "koudaikj://app.launch/auth");
        Intent tab = shadowOf(main).getNextStartedActivity();
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        assertTrue(linked.rb_mian_3.isChecked());
    }

    @Test
    public void pageLinkNeedingLoginWaitsForTheLoginResult() throws Exception {
        Intent open = new Intent().putExtra("url", server.url("/pages/bridge.html"));
        LoanWebViewActivity web = Robolectric.buildActivity(LoanWebViewActivity.class, open).setup().get();
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserLogout") != null);
        QCWebView view = web.getWebView();
        call(view, "jump", "{\"url\":\"koudaikj://app.launch/main\",\"need_login\":true}", "cb7");
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("com.galvovo.mcc.ucenter.activities.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(10115, login.requestCode);

        shadowOf(web).receiveResult(login.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        String answer = shadowOf((WebView) view.getView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"cb7\"") && answer.contains("\"code\":0"));
    }

    /** Calls an action as the page does. */
    static void call(QCWebView view, String method, String data, String callbackId) {
        ((QCWebView.Bridge) shadowOf((WebView) view.getView()).getJavascriptInterface(QCWebView.BRIDGE_NAME))
                .callNative(method, data, callbackId);
        ShadowLooper.idleMainLooper();
    }
}
