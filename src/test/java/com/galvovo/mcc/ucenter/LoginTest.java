package com.galvovo.mcc.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.SplashActivity;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.ucenter.activities.ForgetPwdActivity;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.ucenter.activities.LoginActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;
import com.galvovo.mcc.ucenter.activities.ResetPwdActivity;
import com.galvovo.mcc.ucenter.view.IdentifyingCodeDialog;
import com.galvovo.mcc.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.AccountArea;

public class LoginTest extends AppTest {

    @Test
    public void registerByCodeSetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_top_left);
        assertEquals("注册", text(login, R.id.tv_next));
        type(login, R.id.et_phone_number, "13700001111");
        click(login, R.id.tv_verification);
        await(() -> AccountArea.lastCode(server, "13700001111") != null);
        type(login, R.id.et_verification, AccountArea.lastCode(server, "13700001111"));
        click(login, R.id.tv_next);
        await(() -> dialogText("设置密码") != null);
        assertNotNull(dialogText("已注册成功，请设置登录密码"));
        assertTrue(MyApplication.getConfig().getLoginStatus());
        dialogText("设置密码").performClick();

        Intent setPassword = shadowOf(login).getNextStartedActivity();
        assertEquals("13700001111", setPassword.getStringExtra("username"));
        RegisterPasswordNewActivity screen = Robolectric.buildActivity(RegisterPasswordNewActivity.class, setPassword).setup().get();
        type(screen, R.id.et_password, "secret88");
        type(screen, R.id.et_password_again, "secret88");
        click(screen, R.id.tv_submit);
        await(screen::isFinishing);

        EventBus.getDefault().post(new LogoutEvent(null));
        assertFalse(MyApplication.getConfig().getLoginStatus());
        passwordLogin(openLogin(), "13700001111", "secret88");
        assertTrue(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void wrongPasswordsAreRefusedThenLockTheAccount() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone_number, "13800138000");
        type(login, R.id.et_password, "wrong-pass");
        for (int attempt = 1; attempt <= 4; attempt++) {
            click(login, R.id.tv_next);
            String expected = "密码错误,还可以尝试" + (5 - attempt) + "次";
            await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        click(login, R.id.tv_next);
        await(() -> dialogText("密码错误次数过多,账号已锁定,请通过忘记密码重置") != null);
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertEquals("11", AccountArea.deviceReports(server).get(0).get("type"));
        assertEquals("13800138000", AccountArea.deviceReports(server).get(0).get("username"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_type_new);
        type(login, R.id.et_phone_number, "13700002222");
        click(login, R.id.tv_verification);
        await(() -> AccountArea.lastCode(server, "13700002222") != null);
        type(login, R.id.et_verification, AccountArea.lastCode(server, "13700002222").equals("123456") ? "654321" : "123456");
        click(login, R.id.tv_next);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertFalse(AccountArea.registered(server, "13700002222"));
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone_number, "13600136000");
        click(login, R.id.tv_forget_pwd_new);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPwdActivity forgetScreen = Robolectric.buildActivity(ForgetPwdActivity.class, forget).setup().get();
        type(forgetScreen, R.id.et_code, AccountArea.lastCode(server, "13600136000"));
        click(forgetScreen, R.id.tv_next);
        await(forgetScreen::isFinishing);

        Intent reset = shadowOf(forgetScreen).getNextStartedActivity();
        assertEquals("13600136000", reset.getStringExtra("phone"));
        ResetPwdActivity resetScreen = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        type(resetScreen, R.id.et_new_pwd, "newpass66");
        type(resetScreen, R.id.et_new_pwd_again, "newpass67");
        click(resetScreen, R.id.tv_complete);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(resetScreen, R.id.et_new_pwd_again, "newpass66");
        click(resetScreen, R.id.tv_complete);
        await(resetScreen::isFinishing);

        passwordLogin(openLogin(), "13600136000", "newpass66");
        assertTrue(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void forgotPasswordBeforeTypingAsksForThePhone() throws Exception {
        LoginActivity login = openLogin();
        // As on Android, the screen's focused view is the view holding focus.
        shadowOf(login).setCurrentFocus(login.getWindow().getDecorView().findFocus());
        click(login, R.id.tv_forget_pwd_new);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginForResultReturnsOkToItsCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.toLoginForResult(caller, "test");
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_phone_number, "13800138001");
        type(login, R.id.et_password, "hello123");
        click(login, R.id.tv_next);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void tradePasswordIsSetForTheLoanThatAsked() throws Exception {
        passwordLogin(openLogin(), "13800138001", "hello123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordNewActivity.class)
                .putExtra("password_type", 1).putExtra("ToLoan", true);
        RegisterPasswordNewActivity screen = Robolectric.buildActivity(RegisterPasswordNewActivity.class, intent).setup().get();
        type(screen, R.id.et_password, "12345");
        type(screen, R.id.et_password_again, "12345");
        click(screen, R.id.tv_submit);
        assertEquals("交易密码为6位数字", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // one click a second, on the wall clock
        type(screen, R.id.et_password, "246810");
        type(screen, R.id.et_password_again, "246810");
        click(screen, R.id.tv_submit);
        await(screen::isFinishing);
        assertEquals("246810", RegisterPasswordNewActivity.TRADE_PWD);
    }

    @Test
    public void secondCodeNeedsThePicturesText() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_type_new);
        type(login, R.id.et_phone_number, "13700003333");
        click(login, R.id.tv_verification);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新发送", text(login, R.id.tv_verification));
        Thread.sleep(1100); // the button lets one click a second through, on the wall clock

        click(login, R.id.tv_verification);
        await(() -> picture() != null && AccountArea.captchaText(server, "13700003333") != null);
        // A wrong text is refused and a new picture comes; its text then sends the code.
        Dialog captcha = ShadowDialog.getLatestDialog();
        Object first = ((ImageView) picture()).getDrawable();
        type(captcha, R.id.et_code, "0000");
        click(captcha, R.id.tv_apply);
        await(() -> ((ImageView) captcha.findViewById(R.id.iv_code)).getDrawable() != first);
        assertEquals("提示：图形验证码错误", text(captcha, R.id.tv_hint));
        String code = AccountArea.lastCode(server, "13700003333");
        type(captcha, R.id.et_code, AccountArea.captchaText(server, "13700003333"));
        click(captcha, R.id.tv_apply);
        await(() -> !captcha.isShowing());
        assertFalse(code.equals(AccountArea.lastCode(server, "13700003333")));
    }

    @Test
    public void voiceCodeAndAgreementFromTheConfig() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_top_left);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_agree).getVisibility());
        click(login, R.id.tv_login_agree);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(LoanWebViewActivity.class.getName(), agreement.getComponent().getClassName());

        type(login, R.id.et_phone_number, "13700004444");
        click(login, R.id.tv_verification);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_voice_verification).getVisibility());
        await(() -> AccountArea.lastCode(server, "13700004444") != null);
        click(login, R.id.tv_voice_verification);
        dialogText("确定").performClick();
        await(() -> server.calls().stream().anyMatch(call -> "1".equals(call.params.get("sms_type")) && "register".equals(call.params.get("type"))));
    }

    @Test
    public void forcedLoginOpensFirstAndBackDoesNotLeaveAtOnce() throws Exception {
        SplashActivity.FORCELOGIN = true;
        try {
            ViewUtil.activities.clear();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            await(splash.get()::isFinishing);
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            splash.pause().stop().destroy();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            login.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        } finally {
            SplashActivity.FORCELOGIN = false;
        }
    }

    private static LoginActivity openLogin() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserResetPassword") != null);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void passwordLogin(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_next);
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static View picture() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog instanceof IdentifyingCodeDialog ? dialog.findViewById(R.id.iv_code) : null;
        return image == null || image.getDrawable() == null ? null : image;
    }

    /** Taps the field, then types the text. */
    private static void type(Object screen, int id, String text) {
        View field = find(screen, id);
        field.requestFocus();
        if (screen instanceof Activity) {
            // Robolectric keeps an activity's focused view apart from the views' own focus.
            shadowOf((Activity) screen).setCurrentFocus(field);
        }
        ((TextView) field).setText(text);
    }

    private static void click(Object screen, int id) {
        assertTrue(find(screen, id).performClick());
        ShadowLooper.idleMainLooper();
    }

    private static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    private static View find(Object screen, int id) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
    }

    /** The view showing the text in the latest dialog, or null. */
    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
