package com.galvovo.mcc.util.jsutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.webview.webviewlib.framework.QCWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** A page in the web container calls actions through window.QCJSAPI and reads the answers. */
public class JSActionsTest extends AppTest {

    private LoanWebViewActivity screen;
    private QCWebView webView;

    @Before
    public void openPage() {
        // The config's page host, allowed to call every action.
        SharePreferenceUtil.getInstance(MyApplication.app).setData("MHost", "127.0.0.1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanWebViewActivity.class)
                .putExtra("url", server.url("/page")).putExtra("title", "页面");
        screen = Robolectric.buildActivity(LoanWebViewActivity.class, intent).setup().get();
        webView = screen.getWebView();
    }

    private ShadowWebView page() {
        return Shadows.shadowOf((android.webkit.WebView) webView.getView());
    }

    /** The page calls method; returns the script the app then ran in the page. */
    private String call(String method, String data) {
        webView.new Bridge().callNative(method, data, "7");
        ShadowLooper.idleMainLooper();
        return page().getLastEvaluatedJavascript();
    }

    @Test
    public void canGoBackAnswersTheWebViewsHistory() {
        page().setCanGoBack(true);
        String answer = call("canGoBack", "{}");
        assertTrue(answer, answer.contains("\"code\":0") && answer.contains("\"canGoBack\":true"));
    }

    @Test
    public void modifyNativeTitleRetitlesTheScreen() {
        String answer = call("modifyNativeTitle", "{\"nativeTitle\":\"确认借款\"}");
        assertTrue(answer, answer.contains("\"code\":0"));
        boolean shown = false;
        ViewGroup title = screen.getTitleView();
        for (int i = 0; i < title.getChildCount(); i++) {
            shown |= title.getChildAt(i) instanceof TextView
                    && "确认借款".equals(((TextView) title.getChildAt(i)).getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void shieldedBackKeyGoesToThePage() {
        call("backToFrontPageNativeCallBack", "{\"isShielded\":\"1\"}");
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        String answer = page().getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"event\":\"back\""));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void kb51SdkThatRefusesToStartAnswersFailure() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setSessionid("kb51-js");
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
        // No partner settings: the SDK refuses to start.
        webView.new Bridge().callNative("kb51sdk", "{}", "7");
        await(() -> page().getLastEvaluatedJavascript() != null);
        String answer = page().getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"code\":1002"));
    }

    @Test
    public void rightButtonWithoutTextIsRefused() {
        String answer = call("setRightNavButton", "{}");
        assertTrue(answer, answer.contains("\"code\":1001"));
    }

    @Test
    public void directShareToNoKnownPlatformAnswersFailure() {
        String answer = call("shareMethod", "{\"type\":\"1\",\"platform\":\"FACEBOOK\"}");
        assertTrue(answer, answer.contains("\"code\":1002"));
    }

    @Test
    public void savingAPageThatIsNoPictureAnswersFailure() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "DCIM/camera").mkdirs();
        webView.new Bridge().callNative("saveImage", "{\"source\":\"" + server.url("/pages/bridge.html") + "\"}", "7");
        await(() -> page().getLastEvaluatedJavascript() != null);
        String answer = page().getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"code\":1002"));
    }

    @Test
    public void galleryPictureWithoutARecordAnswersFailure() {
        call("getPhoto", "{\"type\":\"getPhoto\"}");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowLooper.idleMainLooper();
        String answer = page().getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"code\":1002"));
    }
}
