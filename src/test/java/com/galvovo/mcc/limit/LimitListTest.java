package com.galvovo.mcc.limit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.lend.LendLimitActivity;
import com.galvovo.mcc.limit.fragments.LimitFrament;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.LimitArea;

public class LimitListTest extends AppTest {

    @Test
    public void limitListShowsTheCardAmountsAndALockedOneOpensTheLink() throws Exception {
        logIn("limit-1");
        LimitArea.stepDone(server, "SESSIONID=limit-1", "person");
        LimitArea.stepDone(server, "SESSIONID=limit-1", "work");
        Activity screen = Robolectric.buildActivity(LendLimitActivity.class).setup().get();
        ListView list = list(screen.findViewById(R.id.refresh));
        await(() -> list.getAdapter().getCount() == 5);
        assertEquals("1000元 已解锁", row(list, 1));
        assertEquals("2000元 去解锁", row(list, 2));

        list.getAdapter().getView(2, null, list).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
    }

    @Test
    public void pullingUpAddsTheNextPageOfAmountsOnce() throws Exception {
        List<Object> amounts = ((JSONObject) server.seed("limit")).getJSONArray("amounts");
        List<Object> seeded = new ArrayList<>(amounts);
        amounts.addAll(Arrays.asList("6000", "7000", "8000", "9000", "10000", "12000", "15000"));
        try {
            logIn("limit-4");
            LimitArea.stepDone(server, "SESSIONID=limit-4", "person");
            pullUpToTheSecondPage(Robolectric.buildActivity(LendLimitActivity.class).setup().get().findViewById(R.id.refresh));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            LimitFrament fragment = LimitFrament.getInstance();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            pullUpToTheSecondPage(fragment.getView().findViewById(R.id.refresh));
        } finally {
            amounts.retainAll(seeded);
        }
    }

    @Test
    public void userWithoutACardSeesTheEmptyPage() throws Exception {
        logIn("limit-2");
        Activity screen = Robolectric.buildActivity(LendLimitActivity.class).setup().get();
        await(() -> "暂无记录\n点击刷新".equals(cover(screen)));
    }

    @Test
    public void loggedOutTheListFailsAndOffersARetry() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardGetCardInfo") != null);
        Activity screen = Robolectric.buildActivity(LendLimitActivity.class).setup().get();
        await(() -> "网络连接失败\n点击刷新".equals(cover(screen)));
    }

    @Test
    public void limitTabShowsItsEmptyStateOverItsRoot() throws Exception {
        logIn("limit-3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LimitFrament fragment = LimitFrament.getInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup root = (ViewGroup) fragment.getView();
        await(() -> root.getChildAt(root.getChildCount() - 1) instanceof TextView);
        assertEquals("暂无提额数据", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void aLoadingLeftOnAClosedScreenDoesNotStopTheNextOne() throws Exception {
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        MyApplication.loadingDefault(closed.get());
        Dialog loading = ShadowDialog.getLatestDialog();
        closed.pause().stop().destroy();
        // The system removes the windows a closed screen leaves, its loading's among them.
        WindowManagerGlobal.getInstance().removeView(loading.getWindow().getDecorView(), true);
        limitTabShowsItsEmptyStateOverItsRoot();
    }

    private static void logIn(String session) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditCardGetCardInfo") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    private static void pullUpToTheSecondPage(View refresh) throws Exception {
        ListView list = list(refresh);
        await(() -> list.getAdapter().getCount() == 10);
        list.setSelection(9);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("15000元 去解锁", row(list, 11));
    }

    private static ListView list(View refresh) {
        for (int i = 0; ; i++) {
            if (((ViewGroup) refresh).getChildAt(i) instanceof ListView) {
                return (ListView) ((ViewGroup) refresh).getChildAt(i);
            }
        }
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_limit_amount)).getText() + " " + ((TextView) row.findViewById(R.id.tv_limit_lock)).getText();
    }

    /** The text of the page covering the screen's content, if one does. */
    private static String cover(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof TextView ? ((TextView) top).getText().toString() : null;
    }
}
