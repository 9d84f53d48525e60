package com.galvovo.mcc.more;

import static com.galvovo.mcc.more.SettingsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.certification_center.activity.MyInformationActivity;
import com.galvovo.mcc.more.activitys.BenefitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OffersAndInformationTest extends AppTest {

    @Test
    public void voucherCardsShowByStatusAndRedPacketsOnTheOtherTab() throws Exception {
        logIn("13900139003", "more1234");
        BenefitActivity benefit = Robolectric.buildActivity(BenefitActivity.class).setup().get();
        ListView vouchers = list(benefit);
        await(() -> vouchers.getAdapter().getCount() == 5);
        View usable = vouchers.getAdapter().getView(0, null, vouchers);
        assertEquals(View.VISIBLE, usable.findViewById(R.id.rl_enter).getVisibility());
        assertEquals(View.GONE, usable.findViewById(R.id.iv_benefit_expired).getVisibility());
        assertEquals("50", ((TextView) usable.findViewById(R.id.tv_vouchermoney)).getText().toString());
        View interestFree = vouchers.getAdapter().getView(1, null, vouchers);
        assertEquals("免息", ((TextView) interestFree.findViewById(R.id.tv_vouchermoney)).getText().toString());
        assertEquals(View.GONE, interestFree.findViewById(R.id.tv_symbol).getVisibility());
        for (int used : new int[]{3, 4}) {
            View row = vouchers.getAdapter().getView(used, null, vouchers);
            assertEquals(View.GONE, row.findViewById(R.id.rl_enter).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_benefit_expired).getVisibility());
        }
        assertEquals(View.VISIBLE, benefit.findViewById(R.id.ll_bottom).getVisibility());

        // No basic verification yet: a loan voucher says so; an expired one says it expired.
        usable.findViewById(R.id.ll_card).performClick();
        assertEquals("未完成基础认证", ShadowToast.getTextOfLatestToast());
        vouchers.getAdapter().getView(4, null, vouchers).findViewById(R.id.ll_card).performClick();
        assertEquals("该券已过期", ShadowToast.getTextOfLatestToast());

        benefit.findViewById(R.id.rb_redpackage).performClick();
        await(() -> list(benefit) != vouchers && list(benefit).getAdapter().getCount() == 2);
        View packet = list(benefit).getAdapter().getView(1, null, list(benefit));
        assertEquals("邀请红包", ((TextView) packet.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已过期", ((TextView) packet.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aRecreatedOffersScreenShowsOnlyOneVoucherList() throws Exception {
        logIn("13900139003", "more1234");
        ActivityController<BenefitActivity> controller = Robolectric.buildActivity(BenefitActivity.class).setup();
        await(() -> list(controller.get()).getAdapter().getCount() == 5);
        BenefitActivity benefit = controller.recreate().get();
        await(() -> list(benefit) != null && list(benefit).getAdapter().getCount() == 5);
        ViewGroup container = benefit.findViewById(R.id.fragment_container);
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            shown += container.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void informationGridLeadsToTheStepAnItemDependsOn() throws Exception {
        logIn("13900139003", "more1234");
        MyInformationActivity information = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        RecyclerView rows = information.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 9 && rows.getChildCount() > 0);
        assertEquals("139****9003", ((TextView) information.findViewById(R.id.tv_user_phone)).getText().toString());

        cell(rows, "工作信息").performClick();
        assertEquals("请先完成身份信息", ShadowToast.getTextOfLatestToast());
        Intent first = shadowOf(information).getNextStartedActivity();
        assertEquals(BaseCertificationActivity.class.getName(), first.getComponent().getClassName());

        // A step of its own asks consent to its group's agreement, then opens.
        cell(rows, "身份信息").performClick();
        popupView(R.id.rl_confirm).performClick();
        assertEquals(BaseCertificationActivity.class.getName(), shadowOf(information).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView list(BenefitActivity benefit) {
        return findList(benefit.findViewById(R.id.fragment_container));
    }

    /** The list of the fragment shown. */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return view.isShown() ? (ListView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View cell(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.item_text);
            if (text != null && name.equals(text.getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.item_layout);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static View popupView(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no popup shows the view");
    }
}
