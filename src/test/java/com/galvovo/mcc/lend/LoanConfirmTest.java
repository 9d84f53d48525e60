package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.events.WebParamEvent;
import com.galvovo.mcc.ucenter.activities.BankInputPwdActivity;
import com.galvovo.mcc.ucenter.activities.ForgetPayPwdActivity;
import com.galvovo.mcc.ucenter.activities.MyLoanActivity;
import com.galvovo.mcc.ucenter.activities.MyLoanDetailActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.jsutil.ParamBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Random;
import java.util.Scanner;

import standin.AccountArea;
import standin.HomeArea;
import standin.LoanArea;
import standin.TrackingCollector;

/** The loan-confirm page, opened as the main card's link opens it, for a user who registered by code. */
@Config(qualifiers = "h1200dp")
public class LoanConfirmTest extends AppTest {

    private String phone;
    private String session;
    private ActivityController<LendConfirmActivity> controller;

    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url(path)).openConnection();
        connection.setDoOutput(true);
        if (session != null) {
            connection.setRequestProperty("Cookie", "SESSIONID=" + session);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** A new user logged in (registered by code), with the trade password given, if any. */
    private void logIn(String payPassword) throws Exception {
        phone = "139" + (10000000 + new Random().nextInt(89999999));
        post("/koa/user/login-send-code", "phone=" + phone);
        JSONObject login = JSON.parseObject(post("/koa/user/phone-login-reg", "phone=" + phone + "&captcha=" + AccountArea.lastCode(server, phone)));
        session = login.getJSONObject("item").getString("sessionid");
        if (payPassword != null) {
            post("/api/creditUserSetPaypassword", "password=" + payPassword);
        }
        await(() -> MyApplication.getConfig().getServiceUrl("creditAppGetSendCode") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        user.setUsername(phone);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    private LendConfirmActivity open(String link) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeUtil.schemeJump(from, link);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(LendConfirmActivity.class, intent).setup();
        LendConfirmActivity page = controller.get();
        await(() -> withText(page.findViewById(R.id.recyclerView), "借款用途") != null);
        return page;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : withText(dialog.getWindow().getDecorView(), text);
    }

    /** Chooses the purpose and ticks the agreements. */
    private static void fillIn(LendConfirmActivity page) {
        ((View) withText(page.findViewById(R.id.recyclerView), "借款用途").getParent()).performClick();
        inDialog("日常消费").performClick();
        page.findViewById(R.id.iv_protocol_check).performClick();
    }

    /** The next screen the page started, past the runtime permission requests. */
    private static Intent started(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(page).getNextStartedActivity();
        }
        return intent;
    }

    private static BankInputPwdActivity typePassword(Activity page, String password) {
        Intent intent = started(page);
        assertEquals(BankInputPwdActivity.class.getName(), intent.getComponent().getClassName());
        BankInputPwdActivity input = Robolectric.buildActivity(BankInputPwdActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.et_pwd)).setText(password);
        input.findViewById(R.id.tv_submit).performClick();
        return input;
    }

    @Test
    public void theRightCodeAndTradePasswordApplyForTheLoanAndReportItsTick() throws Exception {
        logIn("246810");
        LendConfirmActivity page = open("koudaikj://app.launch/NewLendConfirm?money=3000&period=3&type=2&product_no=GOLD");
        assertNotNull(withText(page.findViewById(R.id.recyclerView), "2910.00元"));

        assertFalse(page.findViewById(R.id.btn_next).isEnabled());
        fillIn(page);
        // A coupon, priced again by the server.
        ((View) withText(page.findViewById(R.id.recyclerView), "优惠券").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_usable_voucher_list)).getChildAt(0).performClick();
        await(() -> withText(page.findViewById(R.id.recyclerView), "服务费减免10.00元") != null);
        page.findViewById(R.id.btn_next).performClick();

        // The fund's escrow account first: the code texted to the user's phone.
        inDialog("获取验证码").performClick();
        await(() -> AccountArea.lastCode(server, phone) != null && inDialog("60秒") != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_code)).setText(AccountArea.lastCode(server, phone));
        inDialog("确定").performClick();
        await(() -> inDialog("重要提示") != null);
        inDialog("确定").performClick();

        BankInputPwdActivity input = typePassword(page, "246810");
        await(() -> LoanArea.ticks(server, session).size() == 1);
        String tick = LoanArea.ticks(server, session).get(0);
        assertTrue(server.calls().stream().anyMatch(call -> call.path.equals("/koa/loan/apply") && "{\"1\":\"1\",\"2\":\"C10\"}".equals(call.params.get("pick"))));
        await(() -> TrackingCollector.events().stream().anyMatch(event -> tick.equals(event.tick)));
        inDialog("暂不添加").performClick();
        assertTrue(input.isFinishing());
        assertEquals("com.galvovo.mcc.MainActivity", started(page).getComponent().getClassName());
    }

    @Test
    public void aWrongTradePasswordShowsTheServersMessageAndTooManyOfferTheReset() throws Exception {
        logIn("135790");
        LendConfirmActivity page = open("koudaikj://app.launch/NewLendConfirm?money=2000&period=14&type=1&product_no=WHITE");
        page.findViewById(R.id.iv_protocol_check).performClick();
        page.findViewById(R.id.btn_next).performClick();
        assertNotNull(inDialog("请选择借款用途"));
        inDialog("确定").performClick();
        ((View) withText(page.findViewById(R.id.recyclerView), "借款用途").getParent()).performClick();
        inDialog("日常消费").performClick();

        // The button lets one tap through a second.
        for (int left = 4; left > 0; left--) {
            Thread.sleep(1001);
            page.findViewById(R.id.btn_next).performClick();
            typePassword(page, "000000");
            String message = "交易密码错误，还可输入" + left + "次";
            await(() -> inDialog(message) != null);
            inDialog("确定").performClick();
        }
        Thread.sleep(1001);
        page.findViewById(R.id.btn_next).performClick();
        typePassword(page, "000000");
        await(() -> inDialog("交易密码错误次数过多，请找回交易密码") != null);
        inDialog("忘记密码").performClick();
        assertEquals(ForgetPayPwdActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(LoanArea.ticks(server, session).isEmpty());
    }

    @Test
    public void withoutATradePasswordTheUserSetsOneAndTheLoanGoesStraightIn() throws Exception {
        logIn(null);
        LendConfirmActivity page = open("koudaikj://app.launch/NewLendConfirm?money=1000&period=7&type=1&product_no=WHITE");
        fillIn(page);
        page.findViewById(R.id.btn_next).performClick();
        Intent intent = started(page);
        assertEquals(RegisterPasswordNewActivity.class.getName(), intent.getComponent().getClassName());
        RegisterPasswordNewActivity set = Robolectric.buildActivity(RegisterPasswordNewActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("112233");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("112233");
        set.findViewById(R.id.tv_submit).performClick();
        await(() -> LoanArea.ticks(server, session).size() == 1);
        await(() -> inDialog("暂不添加") != null);
    }

    @Test
    public void myLoansShowTheLoanAsConfirmedWithTheBoundCard() throws Exception {
        logIn("369258");
        AddBankCardActivity bind = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("6214850000001234");
        ((EditText) bind.findViewById(R.id.et_card_phone)).setText(phone);
        bind.findViewById(R.id.tv_bind).performClick();
        await(bind::isFinishing);

        LendConfirmActivity page = open("koudaikj://app.launch/NewLendConfirm?money=2000&period=14&type=1&product_no=WHITE");
        assertNotNull(withText(page.findViewById(R.id.recyclerView), "120.00元"));
        assertNotNull(withText(page.findViewById(R.id.recyclerView), "1880.00元"));
        fillIn(page);
        page.findViewById(R.id.btn_next).performClick();
        typePassword(page, "369258");
        await(() -> LoanArea.ticks(server, session).size() == 1);

        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) loans.findViewById(R.id.prlv_myloan)).getChildAt(1);
        await(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MyLoanDetailActivity detail = Robolectric.buildActivity(MyLoanDetailActivity.class, started(loans)).setup().get();
        await(() -> detail.findViewById(R.id.tv_counter_fee) != null && "120.00".equals(((TextView) detail.findViewById(R.id.tv_counter_fee)).getText().toString()));
        assertEquals("1880.00", ((TextView) detail.findViewById(R.id.tv_actual_amount)).getText().toString());
        assertEquals("招商银行(尾号1234)", ((TextView) detail.findViewById(R.id.tv_loan_bank)).getText().toString());
    }

    @Test
    public void aReloadRefusedForALoanUnderWayLeavesTheButtonWithoutTheCodeDialog() throws Exception {
        logIn("975310");
        LendConfirmActivity page = open("koudaikj://app.launch/NewLendConfirm?money=3000&period=3&type=2&product_no=GOLD");
        fillIn(page);
        HomeArea.loanApplied(server, session, 2, 3000, 3);
        EventBus.getDefault().post(new WebParamEvent(Collections.<ParamBean>emptyList(), true));
        controller.pause().resume();
        await(() -> withText(page.findViewById(R.id.ll_no_data), "您有一笔借款正在审核中，请耐心等待") != null);

        page.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(inDialog("获取验证码"));
        assertNull(started(page));
    }

    @Test
    public void pageParamsFromTheBridgeGoBackWithTheReloadTheyAskFor() throws Exception {
        logIn("102938");
        open("koudaikj://app.launch/NewLendConfirm?money=2000&period=30&type=1&product_no=WHITE");
        ParamBean param = new ParamBean();
        param.setKey("channel");
        param.setValue("h5");
        EventBus.getDefault().post(new WebParamEvent(Collections.singletonList(param), true));
        controller.pause().resume();
        await(() -> server.calls().stream().anyMatch(call -> call.path.equals("/koa/loan/confirm") && "h5".equals(call.params.get("channel"))
                && call.params.get("confirm_id") != null && "2000".equals(call.params.get("money"))));
    }
}
