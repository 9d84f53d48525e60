package com.galvovo.mcc.loanall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.SchemeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The find tab (loan market) of the main screen, on a tall screen so that a page of products fits. */
@Config(qualifiers = "w360dp-h1400dp")
public class FindTabTest extends AppTest {

    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private MainActivity openFindTab() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_mian_2).performClick();
        await(() -> products(main).size() == 4);
        settle();
        return main;
    }

    @Test
    public void findTabShowsTheStandInTabsAndProducts() throws Exception {
        MainActivity main = openFindTab();
        assertEquals("[全部, 小额, 大额]", texts(main.findViewById(R.id.magic_indicator1)).toString());
        assertEquals("[闪电借, 小白贷, 安心借, 月光宝]", products(main).toString());
    }

    @Test
    public void choosingAFilterNarrowsTheList() throws Exception {
        MainActivity main = openFindTab();
        view(main, "额度 ▾").performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 1, 1);
        await(() -> products(main).toString().equals("[安心借, 月光宝, 周转宝]"));
        assertEquals("1000-5000 ▾", ((TextView) main.findViewById(R.id.itv_filter)).getText().toString());

        view(main, "秒批").performClick();
        await(() -> products(main).toString().equals("[安心借]"));
    }

    @Test
    public void filtersNoProductMatchesSaySo() throws Exception {
        MainActivity main = openFindTab();
        view(main, "额度 ▾").performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        await(() -> products(main).size() == 3);
        view(main, "期限 ▾").performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        await(() -> texts(main.getWindow().getDecorView()).contains("暂无记录"));
        assertTrue(products(main).isEmpty());
    }

    @Test
    public void filterBarComesBackAfterATabWithoutFilters() throws Exception {
        MainActivity main = openFindTab();
        View conditions = main.findViewById(R.id.loanall_ll_condition);
        view(main, "小额").performClick();
        await(() -> conditions.getVisibility() == View.GONE);
        view(main, "大额").performClick();
        await(() -> texts(conditions).contains("期限 ▾"));
        assertTrue(conditions.isShown());
    }

    @Test
    public void findLinkOpensItsTabFiltered() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        SchemeUtil.schemeJump(start.get(), "koudaikj://app.launch/find?tab=large&filters=term_l");
        Intent link = shadowOf(start.get()).getNextStartedActivity();
        start.destroy();
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        await(() -> products(main).toString().equals("[大额分期, 业主贷]"));
        assertTrue(texts(main.findViewById(R.id.loanall_ll_condition)).contains("6个月以上 ▾"));
    }

    @Test
    public void aFindLinkToTheShownTabKeepsItsFiltersWhenTheUserNarrowsFurther() throws Exception {
        MainActivity main = openFindTab();
        SchemeUtil.schemeJump(main, "koudaikj://app.launch/find?tab=all&filters=fast");
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        settle();
        view(main, "额度 ▾").performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        await(() -> products(main).toString().equals("[安心借]"));
    }

    @Test
    public void productTapOpensItsPageUnlessClosed() throws Exception {
        MainActivity main = openFindTab();
        view(main, "月光宝").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        view(main, "闪电借").performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(LoanWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url("/koa/find/product?id=p1"), page.getStringExtra("url"));
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheEnd() throws Exception {
        int before = server.calls().size();
        MainActivity main = openFindTab();
        ViewGroup page = shownPage(main);
        // the tab's first page is asked for twice (on creation, then refreshed); both must be in
        await(() -> firstPageCalls(before) == 2 && page.getChildAt(0).getTranslationY() == 0);
        pullUp(page);
        await(() -> products(main).size() == 8);
        pullUp(page);
        await(() -> products(main).size() == 9);
        assertEquals("到底啦", ShadowToast.getTextOfLatestToast());
        assertEquals("周转宝", products(main).get(8));
    }

    private static long firstPageCalls(int since) {
        return server.calls().subList(since, server.calls().size()).stream()
                .filter(call -> call.path.equals("/koa/find/list") && "0".equals(call.params.get("offset"))
                        && "all".equals(call.params.get("tabkey"))).count();
    }

    /** The shown page's pull-to-refresh layout. */
    private static ViewGroup shownPage(MainActivity main) {
        List<View> pages = new ArrayList<>();
        findRefreshLayouts(main.getWindow().getDecorView(), pages);
        return (ViewGroup) pages.get(0);
    }

    /** Drags the page's list up by 300 px and lets go. */
    private static void pullUp(View page) {
        float x = page.getWidth() / 2f;
        float y = page.getHeight() - 50;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    private static void findRefreshLayouts(View view, List<View> into) {
        if (view instanceof SmartRefreshLayout && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findRefreshLayouts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The product names the visible page lists. */
    /** Lets the pages' delayed first refreshes run and answer before the test acts. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> products(MainActivity main) {
        List<String> names = new ArrayList<>();
        collect(main.getWindow().getDecorView(), R.id.loan_tv_name, names, null);
        return names;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, 0, texts, null);
        return texts;
    }

    /** The clickable view (or its nearest clickable parent) showing the text. */
    private static View view(MainActivity main, String text) {
        List<View> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), 0, new ArrayList<String>(), found);
        for (View each : found) {
            if (((TextView) each).getText().toString().equals(text)) {
                View view = each;
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static void collect(View view, int id, List<String> into, List<View> views) {
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id) && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into, views);
            }
        }
    }
}
