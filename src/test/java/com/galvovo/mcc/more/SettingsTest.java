package com.galvovo.mcc.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.more.activitys.MoreActivity;
import com.galvovo.mcc.more.activitys.UpdataPwdNewActivity;
import com.galvovo.mcc.more.setting.activity.SettingActivity;
import com.galvovo.mcc.ucenter.activities.LoginActivity;
import com.galvovo.mcc.util.MD5Util;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AccountArea;
import standin.MoreArea;

public class SettingsTest extends AppTest {

    @Test
    public void changedLoginPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        logIn("13900139000", "more1234");
        SettingActivity settings = openSettings();
        await(() -> row(settings, "修改登录密码") != null);
        row(settings, "修改登录密码").findViewById(R.id.setting_info_rl).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(0, change.getIntExtra("UPDATE_PASSWORD_TYPE", -1));
        assertEquals("13900139000", change.getStringExtra("phone"));

        UpdataPwdNewActivity screen = Robolectric.buildActivity(UpdataPwdNewActivity.class, change).setup().get();
        assertEquals("139****9000", text(screen, R.id.tv_user_phone));
        type(screen, R.id.et_old_pwd, "wrong999");
        type(screen, R.id.et_new_pwd, "fresh5678");
        type(screen, R.id.et_new_pwd_again, "fresh5678");
        screen.findViewById(R.id.tv_complete).performClick();
        await(() -> dialogText("原密码错误") != null);
        dialogText("确定").performClick();

        Thread.sleep(1100); // the button lets one click a second through, on the wall clock
        type(screen, R.id.et_old_pwd, "more1234");
        screen.findViewById(R.id.tv_complete).performClick();
        await(() -> dialogText("登录密码修改成功") != null);
        dialogText("确定").performClick();
        assertTrue(screen.isFinishing());
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = openLogin();
        type(login, R.id.et_phone_number, "13900139000");
        type(login, R.id.et_password, "more1234");
        login.findViewById(R.id.tv_next).performClick();
        await(() -> "密码错误,还可以尝试4次".equals(ShadowToast.getTextOfLatestToast()));
        logIn("13900139000", "fresh5678");
        assertTrue(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void logoutEndsTheLocalAndTheServerSession() throws Exception {
        logIn("13900139001", "more1234");
        String session = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getData("sessionid");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_logout).performClick();
        dialogText("退出").performClick();
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertTrue(settings.isFinishing());
        await(() -> AccountArea.phoneOf(server, "SESSIONID=" + session) == null);
    }

    @Test
    public void oldSettingsLogoutUnbindsPushFirst() throws Exception {
        logIn("13900139002", "more1234");
        String session = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getData("sessionid");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("V2.3.2", text(more, R.id.tv_version));
        more.findViewById(R.id.tv_exit).performClick();
        dialogText("退出").performClick();
        await(more::isFinishing);
        assertEquals("0", MoreArea.pushBinding(server, MD5Util.getMd5Value("10013")));
        assertNull(AccountArea.phoneOf(server, "SESSIONID=" + session));
        assertFalse(MyApplication.getConfig().getLoginStatus());
    }

    @Test
    public void tradePasswordRowAsksForInformationFirst() throws Exception {
        logIn("13900139003", "more1234");
        SettingActivity settings = openSettings();
        await(() -> row(settings, "设置交易密码") != null);
        row(settings, "设置交易密码").findViewById(R.id.setting_info_rl).performClick();
        dialogText("确定").performClick();
        assertEquals("com.galvovo.mcc.certification_center.activity.MyInformationActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    static void logIn(String phone, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_next).performClick();
        await(login::isFinishing);
    }

    private static LoginActivity openLogin() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserLogout") != null);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static SettingActivity openSettings() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeUtil.schemeJump(from, "koudaikj://app.launch/SetInfo");
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The settings row whose title is the text, or null. */
    private static View row(SettingActivity settings, String title) {
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.setting_info_tv);
            if (text != null && title.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        ((TextView) field).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view showing the text in the latest dialog, or null. */
    static View dialogText(String text) {
        ShadowLooper.idleMainLooper();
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
