package com.galvovo.mcc.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.ucenter.activities.AuthCompanyActivity;
import com.galvovo.mcc.ucenter.activities.AuthIDCardActivity;
import com.galvovo.mcc.ucenter.activities.AuthPhoneActivity;
import com.galvovo.mcc.ucenter.activities.AuthPhoneCaptchaActivity;
import com.galvovo.mcc.ucenter.activities.LoginActivity;
import com.galvovo.mcc.ucenter.activities.LoginMoreuserActivity;
import com.galvovo.mcc.ucenter.activities.ModifyTradePwdActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPhoneActivity;
import com.galvovo.mcc.ucenter.activities.RegisterSuccessActivity;
import com.galvovo.mcc.ucenter.fragment.CollectionFragment;
import com.galvovo.mcc.ucenter.fragment.ProductFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AccountArea;
import standin.UcenterArea;

public class AccountScreensTest extends AppTest {

    private static final String USER = "13500135000";

    @Test
    public void registerInThreeStepsThenLogInOnTheLoginPage() throws Exception {
        RegisterPhoneActivity phonePage = open(RegisterPhoneActivity.class, new Intent());
        type(phonePage, R.id.et_phone_number, "135 0013 9999");
        click(phonePage, R.id.tv_next);
        await(() -> shadowOf(phonePage).peekNextStartedActivity() != null);
        Intent next = shadowOf(phonePage).getNextStartedActivity();
        assertEquals("13500139999", next.getStringExtra("phone"));

        RegisterPasswordActivity passwordPage = open(RegisterPasswordActivity.class, next);
        assertEquals("60秒", text(passwordPage, R.id.tv_verification));
        assertFalse(passwordPage.findViewById(R.id.tv_verification).isEnabled());
        type(passwordPage, R.id.et_verification, AccountArea.lastCode(server, "13500139999"));
        type(passwordPage, R.id.et_password, "reg12345");
        click(passwordPage, R.id.tv_submit);
        await(passwordPage::isFinishing);
        assertTrue(MyApplication.getConfig().getLoginStatus());

        RegisterSuccessActivity successPage = open(RegisterSuccessActivity.class, shadowOf(passwordPage).getNextStartedActivity());
        click(successPage, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), shadowOf(successPage).getNextStartedActivity().getComponent().getClassName());

        EventBus.getDefault().post(new LogoutEvent(null));
        logIn("13500139999", "reg12345");
        assertTrue(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void registeredPhoneIsNotSentACode() throws Exception {
        RegisterPhoneActivity phonePage = open(RegisterPhoneActivity.class, new Intent());
        type(phonePage, R.id.et_phone_number, USER);
        click(phonePage, R.id.tv_next);
        await(() -> "该手机号已注册,请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phonePage).getNextStartedActivity());
    }

    @Test
    public void textedCodeIsFilledInOnlyWhereMessagesMayBeRead() throws Exception {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        RegisterPasswordActivity page = open(RegisterPasswordActivity.class, new Intent().putExtra("phone", "13500138888"));
        Uri sms = Uri.parse("content://sms/");
        page.getContentResolver().notifyChange(sms, null);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(page, R.id.et_verification));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        page.getContentResolver().notifyChange(sms, null);
        ShadowLooper.idleMainLooper();
        assertEquals("482913", text(page, R.id.et_verification));
    }

    @Test
    public void operatorAuthPagesFollowTheStatus() throws Exception {
        logIn(USER, "legacy88");
        AuthPhoneActivity passwordPage = open(AuthPhoneActivity.class, new Intent());
        assertEquals(USER, text(passwordPage, R.id.tv_phone_num));
        type(passwordPage, R.id.et_phone_pwd, "123456");
        click(passwordPage, R.id.btn_next);
        // Pending at first: the page asks again until the operator wants its texted code.
        await(passwordPage::isFinishing);
        Intent next = shadowOf(passwordPage).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("code", 0));

        AuthPhoneCaptchaActivity codePage = open(AuthPhoneCaptchaActivity.class, next);
        type(codePage, R.id.et_verifycode, "000000".equals(UcenterArea.operatorCode(server, USER)) ? "111111" : "000000");
        click(codePage, R.id.btn_next);
        await(() -> "重新获取验证码".equals(text(codePage, R.id.tv_send_code)));
        assertEquals("验证码错误,请重新获取", ShadowToast.getTextOfLatestToast());
        click(codePage, R.id.tv_send_code);
        await(() -> UcenterArea.operatorCode(server, USER) != null);
        type(codePage, R.id.et_verifycode, UcenterArea.operatorCode(server, USER));
        click(codePage, R.id.btn_next);
        await(codePage::isFinishing);
        assertEquals("手机认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idAndCompanyInfoAreSaved() throws Exception {
        logIn(USER, "legacy88");
        AuthIDCardActivity idPage = open(AuthIDCardActivity.class, new Intent());
        type(idPage, R.id.et_card_name, "张三");
        type(idPage, R.id.et_card_number, "110105194912310021");
        click(idPage, R.id.btn_next);
        await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(idPage, R.id.et_card_number, "11010519491231002X");
        click(idPage, R.id.btn_next);
        await(idPage::isFinishing);
        assertEquals("11010519491231002X", UcenterArea.personInfo(server, USER).get("id_number"));

        AuthCompanyActivity companyPage = open(AuthCompanyActivity.class, new Intent());
        type(companyPage, R.id.et_company_name, "某某科技有限公司");
        type(companyPage, R.id.et_company_tel, "010-88886666");
        assertFalse(companyPage.findViewById(R.id.btn_next).isEnabled());
        type(companyPage, R.id.et_company_address, "北京市朝阳区某路1号");
        click(companyPage, R.id.btn_next);
        await(companyPage::isFinishing);
        Map<String, String> company = UcenterArea.companyInfo(server, USER);
        assertEquals("0", company.get("company_id"));
        assertEquals("010-88886666", company.get("company_phone"));
    }

    @Test
    public void tradePasswordChangesOnlyWithTheRightOldOne() throws Exception {
        logIn(USER, "legacy88");
        ModifyTradePwdActivity page = open(ModifyTradePwdActivity.class, new Intent());
        await(() -> page.findViewById(R.id.llCustomerKb).getVisibility() == View.VISIBLE);
        keys(page, "654321");
        assertEquals("请输入新密码", text(page, R.id.tv_tip));
        keys(page, "2468");
        assertEquals("●", text(page, R.id.ed_pwd_key4));
        keys(page, "⌫⌫13");
        assertEquals("", text(page, R.id.ed_pwd_key5));
        keys(page, "57");
        await(() -> "原交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入原密码", text(page, R.id.tv_tip));
        assertEquals("", text(page, R.id.ed_pwd_key1));

        keys(page, "123456");
        keys(page, "241357");
        await(page::isFinishing);
        assertTrue(AccountArea.payPasswordIs(server, USER, "241357"));
    }

    @Test
    public void switchAccountListsTheAccountsUsedAndOpensLoginWithOne() throws Exception {
        logIn(USER, "legacy88");
        LoginMoreuserActivity page = open(LoginMoreuserActivity.class, new Intent());
        ListView list = page.findViewById(R.id.moreuserlistview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("登录其他账号", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(USER, login.getStringExtra("username"));
    }

    @Test
    public void productFeedbackIsSent() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditInfoFeedback") != null);
        View view = host(new ProductFragment());
        ((TextView) view.findViewById(R.id.input_feedback)).setText("页面加载慢");
        assertEquals("155/160", ((TextView) view.findViewById(R.id.number)).getText().toString());
        assertTrue(view.findViewById(R.id.tv_submit).performClick());
        await(() -> "产品问题反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> last = last(UcenterArea.feedback(server));
        assertEquals("页面加载慢", last.get("content"));
        assertEquals("0", last.get("type"));
    }

    @Test
    public void collectionFeedbackTakesTheChosenType() throws Exception {
        logIn(USER, "legacy88");
        View view = host(new CollectionFragment());
        ((TextView) view.findViewById(R.id.input_feedback)).setText("半夜打电话");
        view.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) view.findViewById(R.id.rb_collection_2)).setChecked(true);
        view.findViewById(R.id.tv_submit).performClick();
        await(() -> "投诉已收到，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> last = last(UcenterArea.feedback(server));
        assertEquals("2", last.get("sub_type"));
        assertEquals(USER, last.get("phone"));
    }

    /** A text-message store holding one message with a code. */
    public static class Inbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{"【MCC】您的注册验证码是482913，10分钟内有效。"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void logIn(String phone, String password) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserRegister") != null);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_next);
        await(login::isFinishing);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserRegister") != null);
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Taps the number pad's keys. */
    private static void keys(Activity page, String keys) {
        ViewGroup pad = page.findViewById(R.id.llCustomerKb);
        for (char key : keys.toCharArray()) {
            assertTrue(find(pad, String.valueOf(key)).performClick());
            ShadowLooper.idleMainLooper();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Map<String, String> last(java.util.List<Map<String, String>> list) {
        return list.get(list.size() - 1);
    }

    private static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        ((TextView) field).setText(text);
    }

    private static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
