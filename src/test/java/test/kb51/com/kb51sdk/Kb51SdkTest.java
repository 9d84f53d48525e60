package test.kb51.com.kb51sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import test.kb51.com.kb51sdk.controller.Kb51MainActivity;
import test.kb51.com.kb51sdk.controller.Kb51SdkController;
import test.kb51.com.kb51sdk.models.Kb51BankBranckParams;
import test.kb51.com.kb51sdk.models.Kb51CreditCardParams;
import test.kb51.com.kb51sdk.models.Kb51DebitCardParams;
import test.kb51.com.kb51sdk.models.Kb51IdCardParam;
import test.kb51.com.kb51sdk.models.Kb51InitParams;
import test.kb51.com.kb51sdk.models.Kb51JsObject;
import test.kb51.com.kb51sdk.util.HttpClientUtil;

public class Kb51SdkTest extends AppTest {

    private final Object[] result = new Object[3];

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Kb51InitParams params(String mobile) {
        Kb51InitParams p = new Kb51InitParams();
        p.mobile = mobile;
        p.lat = "39.9";
        p.lng = "116.4";
        p.notifyUrl = "http://127.0.0.1/notify";
        p.app_id = 10001;
        p.app_key = "kb51-partner-key";
        return p;
    }

    /** Inits the SDK from the activity and waits for its answer. */
    private void init(Activity host, Kb51InitParams p) throws Exception {
        Kb51SdkController.getInstance(host).Kb51InitSDK(p, (code, msg) -> answered(code, msg, null));
        await(() -> result[1] != null);
    }

    private void answered(int code, String msg, String list) {
        result[0] = code;
        result[2] = list;
        result[1] = msg;
    }

    private Intent nextScreen(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void initOpensTheSdkScreenAtTheGatewaysPage() throws Exception {
        Activity host = host();
        init(host, params("13800138000"));
        assertEquals(1, result[0]);
        Intent next = nextScreen(host);
        String page = server.url("/kb51/h5/index.html") + "?sdkNotifyUrl=http://127.0.0.1/notify&pageId=0&sdkEnviroment=" + server.url("");
        assertEquals(page, next.getStringExtra("url"));
        Kb51MainActivity screen = Robolectric.buildActivity(Kb51MainActivity.class, next).setup().get();
        assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.kb51Webview)).getLastLoadedUrl());
    }

    @Test
    public void initWithoutMobileAnswers500() {
        Activity host = host();
        Kb51SdkController.getInstance(host).Kb51InitSDK(params(""), (code, msg) -> answered(code, msg, null));
        assertEquals(500, result[0]);
        assertEquals(host.getString(R.string.kb51_csqs), result[1]);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTip);
        assertEquals(host.getString(R.string.kb51_mobile), tip.getText().toString());
        assertTrue(((View) tip.getParent()).getLayoutParams().width > 0);
    }

    @Test
    public void bankListIsTheGatewaysList() throws Exception {
        Activity host = host();
        init(host, params("13800138001"));
        result[1] = null;
        Kb51SdkController.getInstance(host).Kb51GetBankList(host, this::answered);
        await(() -> result[1] != null);
        assertEquals(1, result[0]);
        assertEquals(Arrays.asList("中国工商银行", "中国建设银行", "招商银行"),
                JSON.parseArray((String) result[2], JSONObject.class).stream().map(b -> b.getString("bankName")).collect(Collectors.toList()));
    }

    @Test
    public void addDebitCardBindsItAndOpensPage2() throws Exception {
        Activity host = host();
        init(host, params("13800138002"));
        nextScreen(host);
        result[1] = null;
        Kb51DebitCardParams card = new Kb51DebitCardParams();
        card.holdername = "张三";
        card.holderIdnum = "110101199001011234";
        card.holderMobile = "13800138002";
        card.cardno = "6222020000001234";
        card.bankName = "中国工商银行";
        card.bankBranchName = "中国工商银行北京市分行营业部";
        card.branchId = "102100099996";
        Kb51SdkController.getInstance(host).Kb51AddDebitCard(host, card, (code, msg) -> answered(code, msg, null));
        await(() -> result[1] != null);
        assertEquals(1, result[0]);
        assertEquals("中国工商银行储蓄卡(尾号1234)绑定成功", result[1]);
        assertTrue(nextScreen(host).getStringExtra("url").contains("?pageId=2&"));
    }

    @Test
    public void branchListHoldsTheCardsBanksBranchesMatchingTheKeyword() throws Exception {
        Activity host = host();
        init(host, params("13800138005"));
        result[1] = null;
        Kb51BankBranckParams search = new Kb51BankBranckParams();
        search.keyword = "北京";
        search.cardNo = "6222020000001234";
        Kb51SdkController.getInstance(host).Kb51GetBankBranchList(host, search, this::answered);
        await(() -> result[1] != null);
        assertEquals("[{\"branchId\":\"102100099996\",\"branchName\":\"中国工商银行北京市分行营业部\"}]", result[2]);
    }

    @Test
    public void addCreditCardVerifiesItAndOpensPage3() throws Exception {
        Activity host = host();
        init(host, params("13800138006"));
        nextScreen(host);
        result[1] = null;
        Kb51CreditCardParams card = new Kb51CreditCardParams();
        card.holderName = "李四";
        card.holderIdNo = "11010119900101123X";
        card.holderMobile = "13800138006";
        card.cardNo = "6225750000005678";
        Kb51SdkController.getInstance(host).Kb51AddCreditCard(host, card, (code, msg) -> answered(code, msg, null));
        await(() -> result[1] != null);
        assertEquals("招商银行信用卡(尾号5678)绑定成功", result[1]);
        assertTrue(nextScreen(host).getStringExtra("url").contains("?pageId=3&"));
    }

    @Test
    public void idCardPhotosAreUploadedAndTheIdSubmitted() throws Exception {
        Activity host = host();
        init(host, params("13800138007"));
        nextScreen(host);
        result[1] = null;
        Kb51IdCardParam id = new Kb51IdCardParam();
        id.idName = "王五";
        id.idno = "110101199001011234";
        id.idValid = "2020.01.01-2040.01.01";
        id.idDateStart = "20200101";
        id.idDateEnd = "20400101";
        id.idNation = "汉";
        id.idPolice = "北京市公安局";
        id.address = "北京市东城区";
        id.faceImageUrl = server.url("/pictures/logo.png");
        id.backImageUrl = server.url("/pictures/banner.png");
        Kb51SdkController.getInstance(host).Kb51RecongizeIdCardInfo(host, id, (code, msg) -> answered(code, msg, null));
        await(() -> result[1] != null);
        assertEquals("王五的身份信息已提交", result[1]);
        assertTrue(nextScreen(host).getStringExtra("url").contains("?pageId=1&"));
    }

    @Test
    public void closeLinkFinishesTheScreenAndOnlyTheSdksOwnPagesLoad() {
        Intent intent = new Intent().putExtra("url", server.url("/kb51/h5/index.html"));
        Kb51MainActivity screen = Robolectric.buildActivity(Kb51MainActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.kb51Webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, request(server.url("/kb51/h5/index.html?pageId=1"))));
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://elsewhere.example/page")));
        assertFalse(screen.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, request("kabao51://code/20003")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bridgeEnvelopeIsAcceptedByTheGateway() throws Exception {
        Activity host = host();
        init(host, params("13800138003"));
        Kb51JsObject bridge = new Kb51JsObject(host);
        JSONObject envelope = JSON.parseObject(bridge.getEncryptParams("{}", ""));
        Map<String, Object> form = new HashMap<>(envelope);
        String[] answer = new String[1];
        HttpClientUtil.postForm(null, server.url("/CMD/"), form, false, (code, body) -> answer[0] = body);
        await(() -> answer[0] != null);
        assertEquals(1, JSON.parseObject(bridge.decodeResponse(answer[0])).getIntValue("code"));
    }

    @Test
    public void productionWithoutServerAnswersAFailure() throws Exception {
        String base = System.clearProperty(SdkConfig.BASE_URL_SETTING);
        try {
            Kb51InitParams p = params("13800138004");
            p.sdkEnviroment = 301;
            init(host(), p);
            assertEquals(0, result[0]);
            assertEquals("网络连接超时", result[1]);
        } finally {
            System.setProperty(SdkConfig.BASE_URL_SETTING, base);
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
