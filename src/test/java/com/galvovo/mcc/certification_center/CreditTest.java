package com.galvovo.mcc.certification_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.LoadingCertificationActivity;
import com.galvovo.mcc.certification_center.fragment.NewCertificationCenterFragment;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.lib.ui.CircularPercentageView;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.KoaUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.CreditArea;

public class CreditTest extends AppTest {

    @Before
    public void forgetTheTabOfAnEarlierMainScreen() throws Exception {
        Field fragment = NewCertificationCenterFragment.class.getDeclaredField("fragment");
        fragment.setAccessible(true);
        fragment.set(null, null);
        await(() -> KoaUtil.KOA_SERVICE_HOST != null && MyApplication.getConfig().getServiceUrl("creditGetOpenId") != null);
    }

    static void logIn(String session) {
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    @Test
    public void creditTabAsksForLoginThenShowsThePercentDone() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rb_mian_3.performClick();
        await(() -> main.findViewById(R.id.tv_login) != null && server.calls().stream()
                .anyMatch(call -> call.path.equals("/koa/credit/recommend") && "main".equals(call.params.get("scene"))));

        logIn("credit-1");
        CreditArea.stepDone(server, "SESSIONID=credit-1", "1");
        EventBus.getDefault().post(new FragmentRefreshEvent());
        await(() -> main.findViewById(R.id.circle_progress) != null
                && ((CircularPercentageView) main.findViewById(R.id.circle_progress)).getProgress() == 33);
        assertEquals(null, main.findViewById(R.id.tv_login));
        assertEquals("2000", ((TextView) main.findViewById(R.id.auth_amount)).getText().toString());
    }

    @Test
    public void activationIsPendingUntilTheStepsAreDoneThenTheOfferOpensTheMainCard() throws Exception {
        logIn("activate-1");
        Activity screen = Robolectric.buildActivity(LoadingCertificationActivity.class).setup().get();
        TextView desc = screen.findViewById(R.id.tv_desc);
        await(() -> desc.getText().toString().equals("还有3项认证未完成，完成后将为您激活额度"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_unfinish).getVisibility());
        // The loading picture the code names by its number.
        await(() -> ((KDLCImageView) screen.findViewById(R.id.kdlciv_gif)).getHierarchy().hasImage());

        for (String step : new String[]{"1", "2", "3"}) {
            CreditArea.stepDone(server, "SESSIONID=activate-1", step);
        }
        // The offer's dialog (a home tab left open may pop its own box up meanwhile).
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.tv_apply) != null));
        assertEquals("  额度6000元", ((TextView) screen.findViewById(R.id.tv_limit)).getText().toString());
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.tv_apply) != null).findFirst().get();
        assertEquals("恭喜您获得6000元额度", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());

        offer.findViewById(R.id.tv_apply).performClick();
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.galvovo.mcc.maincard.NewMainCardActivity", card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra("type", 0));
    }
}
