package com.galvovo.mcc.lend;

import static com.galvovo.mcc.lend.LoanConfirmTest.inDialog;
import static com.galvovo.mcc.lend.LoanConfirmTest.withText;
import static com.galvovo.mcc.lend.VerificationWizardTest.submitPerson;
import static com.galvovo.mcc.lend.VerificationWizardTest.submitWork;
import static com.galvovo.mcc.lend.VerificationWizardTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.certification_center.fragment.NewCertificationCenterFragment;
import com.galvovo.mcc.lend.fragment.LendFragment2;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.PersonalDetailFragment;
import com.galvovo.mcc.maincard.NewMainCardActivity;
import com.galvovo.mcc.more.activitys.TransactionRecordActivity;
import com.galvovo.mcc.ucenter.activities.LoginActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.AccountArea;

/** A new user, from the launcher and by taps alone, through the links the server gives. */
@Config(qualifiers = "h1200dp")
public class NewUserLoanTest extends AppTest {

    @Test
    public void aPhoneRegisteredInTheAppVerifiesBindsACardAndBorrows() throws Exception {
        PersonalDetailFragment.mPersonalDetailFragment = null;
        LendWorkDetailsFragment.mLendWorkDetailsFragment = null;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        await(splash::isFinishing);
        MainActivity main = (MainActivity) follow(splash, MainActivity.class);

        // The credit tab's log-in leads to the code log-in, which registers a new phone.
        main.rb_mian_3.performClick();
        await(() -> credit() != null && credit().findViewById(R.id.tv_login) != null);
        credit().findViewById(R.id.tv_login).performClick();
        LoginActivity login = (LoginActivity) follow(main, LoginActivity.class);
        login.findViewById(R.id.tv_login_top_left).performClick();
        type(login, R.id.et_phone_number, "13612345678");
        login.findViewById(R.id.tv_verification).performClick();
        await(() -> AccountArea.lastCode(server, "13612345678") != null);
        type(login, R.id.et_verification, AccountArea.lastCode(server, "13612345678"));
        login.findViewById(R.id.tv_next).performClick();

        // The credit tab's 基础认证 entry opens the steps, whose button asks consent, then the forms.
        await(() -> withText(credit(), "基础认证") != null);
        clickable(withText(credit(), "基础认证")).performClick();
        ActivityController<BaseCertificationActivity> steps = Robolectric.buildActivity(BaseCertificationActivity.class,
                next(main, BaseCertificationActivity.class)).setup();
        LinearLayout rows = steps.get().findViewById(R.id.ll_content);
        await(() -> rows.getChildCount() == 4);
        steps.get().findViewById(R.id.tv_next).performClick();
        shown(R.id.rl_confirm).performClick();
        BaseAuthActivity wizard = (BaseAuthActivity) follow(steps.get(), BaseAuthActivity.class);
        // The form has loaded the user's (empty) details.
        await(() -> wizard.findViewById(R.id.ll_card_name) != null && wizard.findViewById(R.id.ll_card_name).getVisibility() == View.GONE);

        // Behind the ID scan and its confirmation: a wrong number is refused, the right one saved.
        confirmId("110105199003071230");
        submitPerson(wizard);
        await(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        confirmId("110105199003071239");
        wizard.findViewById(R.id.auth_tv_highmoney).performClick();
        await(() -> "提交".equals(text(wizard, R.id.auth_tv_highmoney)) && "上班族".equals(text(wizard, R.id.tv_work_type)));
        submitWork(wizard, "075512345678");
        await(wizard::isFinishing);
        steps.pause().resume();
        await(() -> rows.getChildCount() == 4 && "已完成".equals(status(rows, 0)) && "已完成".equals(status(rows, 1)));

        // The home's main card: no bank card yet, so one is bound first.
        main.findViewById(R.id.rb_mian_1).performClick();
        await(() -> withText(LendFragment2.lendFragment.getView(), "立即借款") != null);
        clickable(withText(LendFragment2.lendFragment.getView(), "立即借款")).performClick();
        ActivityController<NewMainCardActivity> cardScreen = Robolectric.buildActivity(NewMainCardActivity.class,
                next(main, NewMainCardActivity.class)).setup();
        NewMainCardActivity card = cardScreen.get();
        await(() -> withText(card.findViewById(R.id.recyclerView), "个人信息") != null);
        card.findViewById(R.id.tv_rent_btn).performClick();
        await(() -> inDialog("去完成") != null);
        inDialog("去完成").performClick();
        AddBankCardActivity bind = (AddBankCardActivity) follow(card, AddBankCardActivity.class);
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.et_card_phone)).setText("13612345678");
        bind.findViewById(R.id.tv_bind).performClick();
        await(bind::isFinishing);
        cardScreen.pause().resume();
        await(() -> card.findViewById(R.id.tv_rent_btn).isEnabled());
        Thread.sleep(1001);
        card.findViewById(R.id.tv_rent_btn).performClick();

        // The loan confirm: no trade password yet, so one is set and the loan goes in.
        await(() -> shadowOf(card).peekNextStartedActivity() != null);
        LendConfirmActivity confirm = (LendConfirmActivity) follow(card, LendConfirmActivity.class);
        await(() -> withText(confirm.findViewById(R.id.recyclerView), "借款用途") != null);
        clickable(withText(confirm.findViewById(R.id.recyclerView), "借款用途")).performClick();
        inDialog("日常消费").performClick();
        confirm.findViewById(R.id.iv_protocol_check).performClick();
        confirm.findViewById(R.id.btn_next).performClick();
        RegisterPasswordNewActivity tradePassword = (RegisterPasswordNewActivity) follow(confirm, RegisterPasswordNewActivity.class);
        ((EditText) tradePassword.findViewById(R.id.et_password)).setText("112233");
        ((EditText) tradePassword.findViewById(R.id.et_password_again)).setText("112233");
        tradePassword.findViewById(R.id.tv_submit).performClick();
        await(() -> inDialog("暂不添加") != null);

        // The credit tab's 借款记录 shows it.
        main.rb_mian_3.performClick();
        await(() -> withText(credit(), "借款记录") != null);
        clickable(withText(credit(), "借款记录")).performClick();
        TransactionRecordActivity records = (TransactionRecordActivity) follow(main, TransactionRecordActivity.class);
        ListView list = (ListView) find(records.findViewById(R.id.refresh), ListView.class);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("现金白卡", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.card_name)).getText().toString());
    }

    private static View credit() {
        return NewCertificationCenterFragment.getInstance().getView();
    }

    /** The ID card's confirmation screen gives back the name and number. */
    private static void confirmId(String number) {
        PersonalDetailFragment.mPersonalDetailFragment.onActivityResult(103, Activity.RESULT_OK,
                new Intent().putExtra("name", "张三").putExtra("number", number).putExtra("enable", 1));
    }

    private static String status(LinearLayout rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_status)).getText().toString();
    }

    /** The next screen the activity started (past the runtime permission requests), which must be of the class. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen the activity started, as Android would. */
    private static Activity follow(Activity from, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    /** Taps the field, then types the text. */
    private static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        ((TextView) field).setText(text);
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, Class<? extends View> kind) {
        if (kind.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of that id in a window shown above the screens (a pop-up). */
    private static View shown(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows the view");
    }
}
