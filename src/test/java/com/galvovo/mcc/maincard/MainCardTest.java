package com.galvovo.mcc.maincard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.lend.AddBankCardActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HomeArea;
import standin.LimitArea;

/** A tall screen, so that every row of the card is laid out. */
@Config(qualifiers = "h1200dp")
public class MainCardTest extends AppTest {

    private ActivityController<NewMainCardActivity> controller;

    /** Opens the card as a link does (the home's card items), logged in as the session when one is given. */
    private NewMainCardActivity open(String session, String link) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardAddBankCard") != null);
        if (session != null) {
            UserInfoBean user = new UserInfoBean();
            user.setSessionid(session);
            EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeUtil.schemeJump(from, link);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NewMainCardActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(NewMainCardActivity.class, intent).setup();
        NewMainCardActivity card = controller.get();
        await(() -> withText(card.findViewById(R.id.recyclerView), "个人信息") != null);
        return card;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : withText(dialog.getWindow().getDecorView(), text);
    }

    private static View row(NewMainCardActivity card, String name) {
        View view = withText(card.findViewById(R.id.recyclerView), name);
        while (view.getId() != R.id.rl_auth_item) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static long verifyCalls() {
        return server.calls().stream().filter(call -> call.path.equals("/koa/verify/info")).count();
    }

    private static String lastEventUrl(String event) throws Exception {
        String url = null;
        for (SensorsDataAPI.TrackedEvent tracked : SensorsDataAPI.sharedInstance(null).getTrackedEvents()) {
            if (event.equals(tracked.getEventName())) {
                url = tracked.getProperties().optString("event_url");
            }
        }
        return url;
    }

    @Test
    public void stepsMissingGetTheVerificationPrompt() throws Exception {
        NewMainCardActivity card = open("mc-missing", "koudaikj://app.launch/card?type=1&from=test");
        assertEquals("现金白卡", ((TextView) card.findViewById(R.id.tv_login_top_display)).getText().toString());
        assertNotNull(withText(card.findViewById(R.id.recyclerView), "500元"));
        assertNotNull(withText(card.findViewById(R.id.recyclerView), "基础认证"));
        card.findViewById(R.id.tv_rent_btn).performClick();
        await(() -> inDialog("请先完成个人信息、工作信息") != null);
        inDialog("去认证").performClick();
        Intent auth = shadowOf(card).getNextStartedActivity();
        assertEquals(BaseCertificationActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void theChosenAmountAndTermOpenTheConfirmLinkOnceABankCardIsBound() throws Exception {
        LimitArea.stepDone(server, "SESSIONID=mc-done", "personal");
        LimitArea.stepDone(server, "SESSIONID=mc-done", "work");
        NewMainCardActivity card = open("mc-done", "koudaikj://app.launch/card?type=1&from=test");
        ((SeekBar) card.findViewById(R.id.sb_maincard_amount)).setProgress(15);
        withText(card.findViewById(R.id.ll_maincard_days), "14天").performClick();
        card.findViewById(R.id.tv_rent_btn).performClick();

        // No bank card yet: the verification dialog (-3) leads to binding one.
        await(() -> inDialog("请先绑定本人储蓄卡") != null);
        inDialog("去完成").performClick();
        Intent bind = shadowOf(card).getNextStartedActivity();
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class, bind).setup().get();
        ((EditText) form.findViewById(R.id.et_card_no)).setText("6222020200112233445");
        ((EditText) form.findViewById(R.id.et_card_phone)).setText("13800000001");
        form.findViewById(R.id.tv_bind).performClick();
        await(form::isFinishing);
        assertTrue(LimitArea.stepsDone(server, "SESSIONID=mc-done").contains("bankcard"));

        // Back on the card, which loads again.
        long verifyCalls = verifyCalls();
        controller.pause().resume();
        await(() -> verifyCalls() > verifyCalls);
        // The loan confirm screen has its own test (LoanConfirmTest): here the link it is opened with
        // is what the screen reports opening.
        card.findViewById(R.id.tv_rent_btn).performClick();
        String link = "koudaikj://app.launch/NewLendConfirm?money=2000&period=14&type=1&product_no=WHITE";
        await(() -> link.equals(lastEventUrl("coreprocess_induction_click")));
    }

    @Test
    public void aLoanUnderWayIsPolledOnceItsPromptIsClosed() throws Exception {
        HomeArea.loanApplied(server, "mc-poll", 2, 3000, 3);
        NewMainCardActivity card = open("mc-poll", "koudaikj://app.launch/card?type=2");
        await(() -> inDialog("您有一笔3000元的借款正在审核中") != null);
        assertFalse(card.findViewById(R.id.tv_rent_btn).isEnabled());
        long detailCalls = server.calls().stream().filter(call -> call.path.equals("/koa/home/detail")).count();
        inDialog("知道了").performClick();
        await(() -> server.calls().stream().filter(call -> call.path.equals("/koa/home/detail")).count() > detailCalls);
    }

    @Test
    public void anAmountOutsideTheRangeIsRefused() throws Exception {
        NewMainCardActivity card = open("mc-range", "koudaikj://app.launch/card?type=1&money=9000");
        assertNotNull(withText(card.findViewById(R.id.recyclerView), "9000"));
        int before = server.calls().size();
        card.findViewById(R.id.tv_rent_btn).performClick();
        assertEquals("借款金额错误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().subList(before, server.calls().size()).stream().anyMatch(call -> call.path.equals("/koa/loan/check")));
    }

    @Test
    public void verifyRowsAskForTheStepBeforeOfferChoicesOrStayDisabled() throws Exception {
        NewMainCardActivity card = open("mc-rows", "koudaikj://app.launch/card?type=2");
        row(card, "工作信息").performClick();
        assertNotNull(inDialog("请先去认证个人信息"));
        inDialog("去认证").performClick();
        assertEquals(BaseCertificationActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        row(card, "数据授权").performClick();
        assertNotNull(inDialog("邮箱账单"));
        assertFalse(row(card, "信用卡认证").isEnabled());
    }

    @Test
    public void aLinkWithoutANumericTypeOpensTheFirstCard() throws Exception {
        NewMainCardActivity card = open("mc-notype", "koudaikj://app.launch/card?type=&from=x");
        assertEquals("现金白卡", ((TextView) card.findViewById(R.id.tv_login_top_display)).getText().toString());
        assertNotNull(withText(card.findViewById(R.id.recyclerView), "500元"));
    }

    @Test
    public void aRecreatedCardKeepsTheLinksTypeAndAmount() throws Exception {
        open("mc-again", "koudaikj://app.launch/card?type=2&money=3000");
        controller.recreate();
        NewMainCardActivity card = controller.get();
        await(() -> withText(card.findViewById(R.id.recyclerView), "个人信息") != null);
        assertEquals("现金金卡", ((TextView) card.findViewById(R.id.tv_login_top_display)).getText().toString());
        assertNotNull(withText(card.findViewById(R.id.recyclerView), "3000"));
    }

    @Test
    public void loggedOutApplyAsksForLoginAndBackLeavesForTheHomeFromTheTopCard() throws Exception {
        NewMainCardActivity card = open(null, "koudaikj://app.launch/card?type=1");
        card.findViewById(R.id.tv_rent_btn).performClick();
        assertEquals("com.galvovo.mcc.ucenter.activities.LoginActivity", shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.tv_login_top_back).performClick();
        assertEquals("koudaikj://app.launch/main", shadowOf(card).getNextStartedActivity().getStringExtra("qcjsApiUrl"));
        assertTrue(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
