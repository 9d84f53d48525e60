package com.galvovo.mcc.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.event.PayResultEvent;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.repay.activities.MyRepayDetailActivity;
import com.galvovo.mcc.repay.activities.MyRepayRecordActivity;
import com.galvovo.mcc.repay.bean.RePayListItemBean;
import com.galvovo.mcc.repay.bean.RepayDetailBean;
import com.galvovo.mcc.repay.fragment.ChangeDetailFragment;
import com.galvovo.mcc.repay.fragment.RentDetailFragment;
import com.galvovo.mcc.repay.fragment.UnderProcessFragment;
import com.galvovo.mcc.repayment.activitys.RepaymentWayActivity;
import com.galvovo.mcc.ucenter.activities.MyLoanActivity;
import com.galvovo.mcc.ucenter.activities.MyLoanDetailActivity;
import com.galvovo.mcc.ucenter.activities.MyRepaymentActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.HomeArea;
import standin.RepayArea;

public class LoansAndRepaymentsTest extends AppTest {

    @Test
    public void myLoansListTheLoanAppliedForAndItsDetailShowsItsProgress() throws Exception {
        login("repay-review");
        HomeArea.loanApplied(server, "repay-review", 1, 3000, 14);
        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        ListView list = findList(loans.findViewById(R.id.prlv_myloan));
        await(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("现金白卡 14天", text(row, R.id.tv_loan_title));
        assertEquals("3000.00元", text(row, R.id.tv_loan_money));
        assertEquals("审核中", text(row, R.id.tv_loan_status));

        list.performItemClick(row, 0, 0);
        MyLoanDetailActivity detail = open(MyLoanDetailActivity.class, shadowOf(loans).getNextStartedActivity());
        View page = await(detail, UnderProcessFragment.class);
        assertEquals("3000.00", text(page, R.id.tv_money_amount));
        assertEquals("180.00", text(page, R.id.tv_counter_fee));
        assertEquals("2820.00", text(page, R.id.tv_actual_amount));
        assertEquals("审核中", text(page, R.id.tv_process_2_name));
    }

    @Test
    public void anInstalmentLoanMadeShowsItsPeriodsAndItsInstalmentsToRepay() throws Exception {
        login("repay-rent");
        HomeArea.loanApplied(server, "repay-rent", 2, 6000, 3);
        RepayArea.loanMade(server, "repay-rent", 0);
        MyRepaymentActivity repayments = Robolectric.buildActivity(MyRepaymentActivity.class).setup().get();
        ListView list = findList(repayments.findViewById(R.id.prlv_myloan));
        await(() -> list.getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("现金金卡 第1/3期", text(first, R.id.tv_repay_text));
        assertEquals("2060.00", text(first, R.id.tv_repay_money));
        assertEquals("30天后到期", text(first, R.id.tv_repay_day));

        Intent intent = new Intent().putExtra("orderId", ((RePayListItemBean) list.getItemAtPosition(0)).getOrder_id());
        MyLoanDetailActivity detail = open(MyLoanDetailActivity.class, intent);
        View page = await(detail, RentDetailFragment.class);
        assertEquals("到账银行卡", text(page, R.id.tv_dec_5_name));
        ViewGroup periods = page.findViewById(R.id.ll_dec_rent_periods);
        assertEquals(3, periods.getChildCount());
        page.findViewById(R.id.tv_dec_see).performClick();
        assertEquals(View.VISIBLE, periods.getVisibility());
    }

    @Test
    public void anOverdueLoanIsRepaidFromItsDetailWithTheLateFeeExplained() throws Exception {
        login("repay-late");
        HomeArea.loanApplied(server, "repay-late", 1, 3000, 14);
        RepayArea.loanMade(server, "repay-late", 20);
        MyRepayRecordActivity records = Robolectric.buildActivity(MyRepayRecordActivity.class).setup().get();
        ListView list = findList(records.findViewById(R.id.refresh));
        await(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已逾期6天", text(row, R.id.tv_repay_day));
        row.performClick();
        assertEquals(View.VISIBLE, records.findViewById(R.id.layout_bottom).getVisibility());
        records.findViewById(R.id.btn_next).performClick();

        MyRepayDetailActivity detail = open(MyRepayDetailActivity.class, shadowOf(records).getNextStartedActivity());
        View page = await(detail, ChangeDetailFragment.class);
        assertEquals("90.63", text(page, R.id.tv_late_fee));
        page.findViewById(R.id.iv_znj).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("逾期天数：6天", text(popup.getContentView(), R.id.tv_late_day));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_repay).getVisibility());
        detail.findViewById(R.id.tv_next).performClick();
        RepaymentWayActivity ways = open(RepaymentWayActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView wayList = findList(ways.findViewById(R.id.refresh));
        await(() -> wayList.getCount() == 2);
        assertEquals("银行卡主动还款", text(wayList.getAdapter().getView(0, null, wayList), R.id.tv_way_name));
    }

    @Test
    public void payResultsReachTheRepayDetailWhateverTheirStrings() throws Exception {
        configLoaded();
        MyRepayDetailActivity detail = Robolectric.buildActivity(MyRepayDetailActivity.class).setup().get();
        RepayDetailBean unknown = new RepayDetailBean();
        unknown.setPicture("9");
        de.greenrobot.event.EventBus.getDefault().post(new PayResultEvent(new String("PAY_RESULT_REPAY_FAILED"), unknown));
        RepayDetailBean processing = new RepayDetailBean();
        processing.setPicture("1");
        de.greenrobot.event.EventBus.getDefault().post(new PayResultEvent(new String("PAY_RESULT_REPAY_FAILED"), processing));
        await(detail, UnderProcessFragment.class);
        assertEquals(1, detail.getSupportFragmentManager().getFragments().size());

        de.greenrobot.event.EventBus.getDefault().post(new PayResultEvent(new String("PAY_RESULT_REPAY_SUCCESS"), null));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myLoansAskALoggedOutUserToLogIn() throws Exception {
        configLoaded();
        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        await(() -> shadowOf(loans).peekNextStartedActivity() != null);
        assertEquals("com.galvovo.mcc.ucenter.activities.LoginActivity",
                shadowOf(loans).getNextStartedActivity().getComponent().getClassName());
    }

    private static void login(String session) throws Exception {
        configLoaded();
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    private static void configLoaded() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("repaymentGetMyOrders") != null);
    }

    /** Opens the screen with the intent, which must name it when another screen started it. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the fragment of that class to be shown in the page and gives its view. */
    private static View await(FragmentActivity page, Class<? extends Fragment> kind) throws Exception {
        await(() -> shown(page, kind) != null && shown(page, kind).getView() != null);
        return shown(page, kind).getView();
    }

    private static Fragment shown(FragmentActivity page, Class<? extends Fragment> kind) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
