package com.galvovo.mcc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvovo.mcc.certification_center.activity.MyInformationActivity;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.events.ChangeTabMainEvent;
import com.galvovo.mcc.events.MainPopDialogEvent;
import com.galvovo.mcc.events.MoreActivityEvent;
import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;
import com.galvovo.mcc.lend.fragment.LendFragment2;
import com.galvovo.mcc.more.activitys.TransactionRecordActivity;
import com.galvovo.mcc.loanall.NewLoanAllFragment;
import com.galvovo.mcc.util.jsutil.QCActionScheme;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.webview.webviewlib.lib.QCActivityTAG;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.EnumMap;
import java.util.Map;

/**
 * The main screen: a tab bar whose buttons show their tab's fragment and hide the last one. The
 * links koudaikj://app.launch/main, /find and /auth select their tab; /me keeps the current one.
 */
@QCActivityTAG({"main", "find", "auth", "me"})
public class MainActivity extends MyBaseActivity {

    /** The credit centre's tab button; the home tab clicks it to switch there. */
    public RadioButton rb_mian_3;

    private RadioGroup rg_main;

    private final Map<FragmentFactory.FragmentStatus, RadioButton> tabButtons =
            new EnumMap<>(FragmentFactory.FragmentStatus.class);

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.theme_color, false);
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rb_mian_3 = (RadioButton) findViewById(R.id.rb_mian_3);
        tabButtons.put(FragmentFactory.FragmentStatus.Tab_1, (RadioButton) findViewById(R.id.rb_mian_1));
        tabButtons.put(FragmentFactory.FragmentStatus.Tab_2, (RadioButton) findViewById(R.id.rb_mian_2));
        tabButtons.put(FragmentFactory.FragmentStatus.Tab_3, rb_mian_3);
        for (Map.Entry<FragmentFactory.FragmentStatus, RadioButton> tab : tabButtons.entrySet()) {
            if (FragmentFactory.createFragment(tab.getKey()) == null) {
                tab.getValue().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initLisenter() {
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (Map.Entry<FragmentFactory.FragmentStatus, RadioButton> tab : tabButtons.entrySet()) {
                    if (tab.getValue().getId() == checkedId) {
                        showTab(tab.getKey());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        EventBus.getDefault().register(this);
        tabButtons.get(FragmentFactory.FragmentStatus.Tab_1).setChecked(true);
        selectLinkedTab(getIntent());
        QCActionScheme.getInstance().jumpScheme(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectLinkedTab(intent);
        QCActionScheme.getInstance().jumpScheme(this);
    }

    /** Selects the tab the link that opened this screen (extra qcjsApiUrl) names. */
    private void selectLinkedTab(Intent intent) {
        URLBean link = UrlUtil.toUrlBean(intent.getStringExtra("qcjsApiUrl"));
        if (link == null || link.getPaths().isEmpty()) {
            return;
        }
        String tag = link.getPaths().get(link.getPaths().size() - 1);
        if ("main".equals(tag)) {
            tabButtons.get(FragmentFactory.FragmentStatus.Tab_1).setChecked(true);
        } else if ("find".equals(tag)) {
            // The find tab opens the link's tab with its filters (query "tab", "filters") when it
            // shows; one already showing opens it now.
            NewLoanAllFragment.onSchemeJump(link.getQueryMap());
            Fragment find = FragmentFactory.createFragment(FragmentFactory.FragmentStatus.Tab_2);
            if (find instanceof NewLoanAllFragment && find.isVisible()) {
                ((NewLoanAllFragment) find).schemeJump();
            }
            tabButtons.get(FragmentFactory.FragmentStatus.Tab_2).setChecked(true);
        } else if ("auth".equals(tag)) {
            tabButtons.get(FragmentFactory.FragmentStatus.Tab_3).setChecked(true);
        }
    }

    private void showTab(FragmentFactory.FragmentStatus status) {
        Fragment fragment = FragmentFactory.createFragment(status);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment last = FragmentFactory.getLastFragment();
        // A fragment added by a transaction still pending already belongs to this screen.
        if (last != null && last != fragment && last.getFragmentManager() == getSupportFragmentManager()) {
            transaction.hide(last);
        }
        if (fragment.getFragmentManager() == getSupportFragmentManager()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment, status.name());
        }
        transaction.commitAllowingStateLoss();
        FragmentFactory.setLastFragment(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeTabMainEvent event) {
        tabButtons.get(event.getStatus()).setChecked(true);
    }

    /** The settings page closed to have the user fill in personal information first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreActivity(MoreActivityEvent event) {
        startActivity(new Intent(this, MyInformationActivity.class));
    }

    /**
     * A home box whose button has no link leads by its site: the loan records, the credit centre,
     * or the home tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPopDialog(MainPopDialogEvent event) {
        HomeIndexResponseBean.ShowBoxBean box = event.getBean();
        if (box == null) {
            return;
        }
        if (LendFragment2.BOX_ORDER_LIST.equals(box.getBox_site())) {
            startActivity(new Intent(this, TransactionRecordActivity.class));
        } else if (LendFragment2.BOX_VERIFY.equals(box.getBox_site())) {
            rb_mian_3.performClick();
        } else if (LendFragment2.BOX_HOME.equals(box.getBox_site())) {
            tabButtons.get(FragmentFactory.FragmentStatus.Tab_1).setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
