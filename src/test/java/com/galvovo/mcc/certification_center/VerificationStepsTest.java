package com.galvovo.mcc.certification_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.auth.AuthFactory;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.BaseAuthActivity;
import com.galvovo.mcc.ucenter.activities.AuthEmergencyContactActivity;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.CreditArea;

public class VerificationStepsTest extends AppTest {

    @Test
    public void savedEmergencyContactShowsAsDoneAndNextAsksConsentThenOpensTheWizard() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardSaveContacts") != null);
        CreditTest.logIn("steps-1");
        ActivityController<BaseCertificationActivity> controller = Robolectric.buildActivity(BaseCertificationActivity.class).setup();
        BaseCertificationActivity steps = controller.get();
        LinearLayout rows = steps.findViewById(R.id.ll_content);
        await(() -> rows.getChildCount() == 4);
        assertEquals("开始认证", ((TextView) steps.findViewById(R.id.tv_next)).getText().toString());

        new AuthFactory().createAuth(AuthFactory.TYPE_EMERGENCY).startAuth(steps, null);
        Intent open = shadowOf(steps).getNextStartedActivity();
        Activity contact = Robolectric.buildActivity(AuthEmergencyContactActivity.class, open).setup().get();
        ((TextView) contact.findViewById(R.id.et_contact_name)).setText("王五");
        ((TextView) contact.findViewById(R.id.et_contact_mobile)).setText("13800000003");
        contact.findViewById(R.id.tv_save).performClick();
        await(contact::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        assertEquals("13800000003", CreditArea.contact(server, "SESSIONID=steps-1").getString("mobile"));

        controller.pause().resume();
        await(() -> rows.getChildCount() == 4 && "已完成".equals(((TextView) rows.getChildAt(2).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("继续认证", ((TextView) steps.findViewById(R.id.tv_next)).getText().toString());

        SharePreferenceUtil.getInstance(steps).setData(Constant.CONTRACT_INFO_KEY,
                "[{\"tag\":1,\"update\":5,\"title\":\"授权协议\",\"url\":\"" + server.url("/pages/bridge.html") + "\"}]");
        steps.findViewById(R.id.tv_next).performClick();
        popupView(R.id.rl_confirm).performClick();
        assertEquals(BaseAuthActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        // Consent to this version of the contract is kept: the next tap goes straight on.
        steps.findViewById(R.id.tv_next).performClick();
        assertEquals(BaseAuthActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepsThatFailedToLoadShowWhenTheScreenReturnsAndLoadsThem() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardGetVerificationStepV2") != null);
        ActivityController<BaseCertificationActivity> controller = Robolectric.buildActivity(BaseCertificationActivity.class).setup();
        BaseCertificationActivity steps = controller.get();
        await(() -> steps.findViewById(R.id.auth_ll_no_data).getVisibility() == View.VISIBLE);

        CreditTest.logIn("steps-2");
        controller.pause().resume();
        LinearLayout rows = steps.findViewById(R.id.ll_content);
        await(() -> rows.getChildCount() == 4);
        assertEquals(View.VISIBLE, steps.findViewById(R.id.rl_all_content).getVisibility());
        assertEquals(View.GONE, steps.findViewById(R.id.auth_ll_no_data).getVisibility());
    }

    private static View popupView(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no popup shows the view");
    }
}
