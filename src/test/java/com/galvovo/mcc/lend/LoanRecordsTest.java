package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.more.activitys.TransactionRecordActivity;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.SchemeUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.HomeArea;

import static org.robolectric.Shadows.shadowOf;

public class LoanRecordsTest extends AppTest {

    private static void login(String session) throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditLoanGetMyOtherOrders") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    @Test
    public void recordsListTheLoanAppliedForInItsCardsUnit() throws Exception {
        login("records-1");
        HomeArea.loanApplied(server, "records-1", 2, 5700, 12);
        // Opened by its tag link, as a row or a web page does.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeUtil.schemeJump(from, "koudaikj://app.launch/loan_list?type=2");
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(TransactionRecordActivity.class.getName(), link.getComponent().getClassName());
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class, link).setup().get();
        ListView list = findList(records.findViewById(R.id.refresh));
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("借款5700元（12期）", ((TextView) row.findViewById(R.id.tv_transaction_title)).getText().toString());
        assertEquals("现金金卡", ((TextView) row.findViewById(R.id.card_name)).getText().toString());
    }

    @Test
    public void aNewUserHasNoRecordsAndIsOfferedTheHomeTab() throws Exception {
        login("records-new");
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        View empty = records.findViewById(R.id.auth_ll_no_data);
        await(() -> empty.getVisibility() == View.VISIBLE);
        TextView apply = records.findViewById(R.id.btn_apply);
        assertEquals("立即申请借款", apply.getText().toString());
        apply.performClick();
        assertTrue(records.isFinishing());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
