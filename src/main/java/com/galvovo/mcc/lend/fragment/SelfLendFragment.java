/*
 * Shows the self-lend screen. On view creation it binds its views and at once requests the
 * loanGetYgbQuota service behind a loading indicator, with QuotaCallback receiving the result.
 * Tapping the period row opens PickerActivity with the periods labelled in days and the last
 * chosen position, and the pick comes back through a static listener. The next button and the
 * listener set through setListener take the flow from there.
 */
package com.galvovo.mcc.lend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.lend.bean.HouseLendPeriodBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.HttpRequestHelper;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SelfLendFragment extends MyBaseFragment {

    TextView tvLendMoney;//剩余多少可预支的钱
    TextView btnNext;//下一步按钮
    LinearLayout periodLayout;//期限选择布局
    TextView tvLoanPeriod;//期限
    List<HouseLendPeriodBean> periods;
    /**
     * -1 means no period has been picked yet; it is passed to the picker as its starting position.
     */
    int selectedPosition = -1;
    int selectedIndex;
    TextView tvTotalMoney;
    String totalMoney = "0.0";

    SelfLendListener listener;

    public void setListener(SelfLendListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lend_loan_self, null);
        initViews(view);
        bindClicks();
        return view;
    }

    private void initViews(View view) {
        tvLendMoney = (TextView) view.findViewById(R.id.tv_lend_money);
        btnNext = (TextView) view.findViewById(R.id.btn_next);
        periodLayout = (LinearLayout) view.findViewById(R.id.layout_choose_period);
        tvLoanPeriod = (TextView) view.findViewById(R.id.tv_loan_period);
        tvTotalMoney = (TextView)view.findViewById(R.id.tv_total_money);
        // The quota request starts as soon as the views are bound, before bindClicks runs.
        loadQuota();
    }

    /**
     * 可借资余额不足弹出框提示
     */
    final void showInsufficientDialog() {
        // The dialog cannot be cancelled, so only its confirm button closes it.
        new AlertDialog(getActivity()).builder().setCancelable(false).setMsg("零钱包可借金额不足")
                .setNegativeButton("确定", new InsufficientDialogListener(this)).show();
    }

    private void bindClicks() {
        periodLayout.setOnClickListener(new ChoosePeriodClickListener(this));
        btnNext.setOnClickListener(new NextClickListener(this));
    }

    final void loadQuota() {
        MyApplication.showLoading(getActivity());
        String quotaURL = MyApplication.getServiceConfig().getUrl("loanGetYgbQuota");
        MyApplication.getHttp().get(quotaURL, new BaseRequestBean(), new QuotaCallback(this));
    }

    private void showError(HttpError err, String msg) {
        // Passes the error and message to HttpRequestHelper together with a QuotaErrorListener
        // bound to this fragment.
        HttpRequestHelper.handleError(getActivity(), err, new QuotaErrorListener(this), msg);
    }

    //选择借款期限
    final void showPicker() {
        // The static pick listener is set before the activity starts, so the pick reaches this
        // fragment; periods must already be set.
        PickerActivity.setPickListener(new PeriodPickListener(this));
        Intent intent = new Intent(getActivity(), PickerActivity.class);
        ArrayList<CharSequence> periodString = new ArrayList<>();
        for (int i = 0; i < periods.size(); i++) {
            periodString.add(periods.get(i).getPeriod() + "天");
        }
        intent.putCharSequenceArrayListExtra("data", periodString);
        intent.putExtra("pos", selectedPosition);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
    }
}
