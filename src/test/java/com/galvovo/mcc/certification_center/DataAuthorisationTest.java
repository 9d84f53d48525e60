package com.galvovo.mcc.certification_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.auth.AuthFactory;
import com.galvovo.mcc.certification_center.activity.MoXieIntentBaseActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SchemeUtil;
import com.moxie.client.MoxieActivity;
import com.moxie.client.model.MxParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DataAuthorisationTest extends AppTest {

    @Test
    public void crawlerAuthorisationThatFailsIsReportedAndEnds() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditGetOpenId") != null);
        CreditTest.logIn("moxie-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SchemeUtil.schemeJump(main, "koudaikj://app.launch/moxiecert?fun_name=mobile");
        Intent link = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MoXieIntentBaseActivity.class, link).setup().get();
        await(screen::isFinishing);
        assertEquals("认证失败，请重新进行认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moxieAuthorisationStartsTheImportWithTheOpenId() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditGetOpenId") != null);
        CreditTest.logIn("moxie-2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AuthFactory().createAuth(AuthFactory.TYPE_MOXIE).startAuth(main, "email");
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult moxie = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MoxieActivity.class.getName(), moxie.intent.getComponent().getClassName());
        assertEquals(10001, moxie.requestCode);
        MxParam param = moxie.intent.getParcelableExtra("param");
        assertEquals("email", param.getFunction());
        assertFalse(param.getUserId().isEmpty());

        new AuthFactory().createAuth(AuthFactory.TYPE_MOXIE).startAuth(main, "weibo");
        await(() -> server.calls().stream().anyMatch(call -> "weibo".equals(call.params.get("fun_name"))));
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertTrue(shadowOf(main).peekNextStartedActivityForResult() == null);
    }
}
