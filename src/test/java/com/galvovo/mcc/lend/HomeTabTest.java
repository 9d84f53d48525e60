package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.events.MainPopDialogEvent;
import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;
import com.galvovo.mcc.lend.fragment.LendFragment2;
import com.galvovo.mcc.more.activitys.TransactionRecordActivity;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.HomeArea;

public class HomeTabTest extends AppTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void freshHomeTab() {
        // The tab's fragment is a process-wide singleton; a screen of an earlier test may hold it.
        LendFragment2.lendFragment = null;
    }

    private MainActivity openHome(String session) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditLoanGetMyOtherOrders") != null);
        if (session != null) {
            UserInfoBean user = new UserInfoBean();
            user.setSessionid(session);
            EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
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

    private long homeCalls() {
        return server.calls().stream().filter(call -> call.path.equals("/koa/home/index")).count();
    }

    @Test
    public void homeShowsRowsAndARecommendItemOpensItsLink() throws Exception {
        MainActivity main = openHome("home-rows");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        await(() -> withText(list, "立即借款") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> withText(list, "小分期卡") != null);
        View item = withText(list, "小分期卡");
        while (item.getId() != R.id.rl_item) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoanWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url("/pages/bridge.html") + "?type=3&from=首页-小卡", opened.getStringExtra("url"));

        long before = homeCalls();
        EventBus.getDefault().post(new FragmentRefreshEvent());
        await(() -> homeCalls() > before);
    }

    /** The dialog on top when it shows a view of that id, else null. */
    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private MainActivity reopenHome(String session) throws Exception {
        controller.pause().stop().destroy();
        LendFragment2.lendFragment = null;
        return openHome(session);
    }

    @Test
    public void theBoxShownFollowsTheUsersState() throws Exception {
        // Logged out: the log-in prompt.
        openHome(null);
        await(() -> dialogWith(R.id.tv_title_text) != null);
        assertEquals("新用户专享", ((TextView) dialogWith(R.id.tv_title_text).findViewById(R.id.tv_title_text)).getText().toString());

        // Logged in without a loan: the red packet.
        reopenHome("home-box");
        await(() -> dialogWith(R.id.tv_hint) != null);
        assertEquals("首借立减红包已到账", ((TextView) dialogWith(R.id.tv_hint).findViewById(R.id.tv_hint)).getText().toString());

        // A loan under way: its progress box, whose button opens the records and is reported.
        HomeArea.loanApplied(server, "home-box", 1, 3000, 14);
        MainActivity main = reopenHome("home-box");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(box.isShowing());
        assertEquals("您有一笔3000元的借款正在审核中", ((TextView) box.getContentView().findViewById(R.id.main_popup_tv_content)).getText().toString());
        box.getContentView().findViewById(R.id.main_popup_tv_btn).performClick();
        assertEquals(TransactionRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> server.calls().stream().anyMatch(call -> call.path.equals("/api/creditAppActiveShow") && "1".equals(call.params.get("card_type"))));

        // The box acted on is not offered again: the pop list (the highest level) shows.
        reopenHome("home-box");
        await(() -> dialogWith(R.id.vp_main_pop) != null);
    }

    @Test
    public void aUserWhoLogsInIsToldOfTheRedPacketOnce() throws Exception {
        openHome(null);
        await(() -> dialogWith(R.id.tv_title_text) != null);
        long before = server.calls().stream().filter(call -> call.path.equals("/koa/home/box")).count();
        UserInfoBean user = new UserInfoBean();
        user.setSessionid("home-red");
        // The log-in screen covers the home tab while the user logs in.
        controller.pause().stop();
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
        controller.restart().start().resume();
        await(() -> server.calls().stream().filter(call -> call.path.equals("/koa/home/box")).count() > before + 1 && noRequestUnderWay());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.tv_hint) != null).count());
    }

    @Test
    public void aBoxWithoutLinkLeadsByItsSite() throws Exception {
        MainActivity main = openHome(null);
        HomeIndexResponseBean.ShowBoxBean box = new HomeIndexResponseBean.ShowBoxBean();
        box.setBox_site(LendFragment2.BOX_ORDER_LIST);
        EventBus.getDefault().post(new MainPopDialogEvent(box));
        assertEquals(TransactionRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        box.setBox_site(LendFragment2.BOX_HOME);
        EventBus.getDefault().post(new MainPopDialogEvent(box));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
