/*
 * Shows one repayment's detail. initView reads the order, repayment and period ids from the
 * launching intent and posts them to the "repaymentPaymentDetail" endpoint, whose answer goes to a
 * RepayDetailHttpCallback built around this activity. showDetailFragment turns a RepayDetailBean
 * into one of three detail fragments in layout_container, choosing by its picture value and, for
 * "2", by its order type. From initView until onDestroy the page listens on the default EventBus
 * for repay results: success closes it, and failure redraws it from the detail the event carries.
 */
package com.galvovo.mcc.repay.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.event.PayResultEvent;
import com.galvovo.mcc.repay.bean.RepayDetailBean;
import com.galvovo.mcc.repay.bean.RepayDetailRequestBean;
import com.galvovo.mcc.repay.bean.RepayResponseBean;
import com.galvovo.mcc.repay.fragment.ChangeDetailFragment;
import com.galvovo.mcc.repay.fragment.RentDetailFragment;
import com.galvovo.mcc.repay.fragment.UnderProcessFragment;
import com.galvovo.mcc.util.OrderTypes;

import de.greenrobot.event.EventBus;

/**
 * 还款详情页面
 */
public class MyRepayDetailActivity extends MyBaseActivity {

    /**
     * Hidden whenever a detail fragment is chosen (picture "1" or "2"). Any other picture value
     * leaves it as the layout sets it (hidden). The detail's answer shows it when the caller asked
     * for the repay button.
     */
    LinearLayout repayLayout;

    /**
     * 展示处理中详情的 picture 值
     */
    public static final String PICTURE_UNDER_PROCESS = "1";
    /**
     * 展示 ChangeDetailFragment 或 RentDetailFragment 的 picture 值
     */
    public static final String PICTURE_CHANGE_OR_RENT = "2";

    /**
     * Read once in initView from the "isShowRepayBtn" extra; false when the caller did not pass
     * it.
     */
    boolean showRepayBtn;

    TitleView titleView;
    TextView repayButton;
    RepayResponseBean repayResponse;
    /**
     * Filled from the launching intent in initView; each is null when its extra is missing, and
     * the first three are sent unchanged in the detail request.
     */
    String orderId;
    String paymentId;
    String periodId;
    String payMoney;

    HttpCallback httpCallback = new RepayDetailHttpCallback(this);

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repay_detail);
        EventBus.getDefault().register(this);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("还款信息");
        titleView.setLeftTextButton("我要还款");
        titleView.setLeftImageButton(R.drawable.icon_back);

        orderId = getIntent().getStringExtra("orderId");
        paymentId = getIntent().getStringExtra("PAYMENTID");
        periodId = getIntent().getStringExtra("periodId");
        // The extra is read under the key "payMonet"; a caller must use exactly that key or
        // payMoney stays null.
        payMoney = getIntent().getStringExtra("payMonet");
        showRepayBtn = getIntent().getBooleanExtra("isShowRepayBtn", false);

        repayButton = (TextView) findViewById(R.id.tv_next);
        repayLayout = (LinearLayout) findViewById(R.id.lv_repay);

        // Runs last, after every view is looked up, so the views are already set whenever the
        // answer is handled.
        requestDetail(orderId, paymentId, periodId);
    }

    @Override
    public void bindListeners() {
        // Needs initView to have found titleView and repayButton first; both listeners get this
        // activity to act on.
        titleView.setLeftClickListener(new TitleBarBackListener(this));
        repayButton.setOnClickListener(new RepayButtonClickListener(this));
    }

    /**
     * 接收还款成功失败的回调（成功：直接返回，失败：刷新界面）
     * @param event 还款结果事件
     */
    public void onEventMainThread(PayResultEvent event) {
        // 支付成功的时候直接销毁
        if ("PAY_RESULT_REPAY_SUCCESS".equals(event.getType())) {
            // Success closes the page with no refresh; any event type other than the two checked
            // here is ignored.
            finish();
        }
        // 支付失败的时候跳转至失败详情
        else if ("PAY_RESULT_REPAY_FAILED".equals(event.getType())) {
            // The event must carry a detail: showDetailFragment reads its picture straight away
            // and would throw on null.
            showDetailFragment(event.getRepayDetail());
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 详情界面展示的时候需要根据状态显示相应的条目信息
     *
     * @param repayDetail           后台返回的详情信息
     */
    void showDetailFragment(RepayDetailBean repayDetail) {
        // Stays null, and nothing is added, when picture is neither PICTURE_UNDER_PROCESS nor
        // PICTURE_CHANGE_OR_RENT.
        MyBaseFragment detailFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Compared with the constant on the left, so a null picture matches neither branch and
        // shows nothing instead of throwing.
        if (PICTURE_UNDER_PROCESS.equals(repayDetail.getPicture())) {

            // Each chosen fragment receives this repay detail and an explicit null loan detail.
            detailFragment = new UnderProcessFragment();
            ((UnderProcessFragment)detailFragment).setLoanDetail(null);
            ((UnderProcessFragment)detailFragment).setRepayDetail(repayDetail);

            repayLayout.setVisibility(View.GONE);

        } else if (PICTURE_CHANGE_OR_RENT.equals(repayDetail.getPicture())) {

            // Only an order type equal to OrderTypes.ORDER_TYPE_CHANGE picks the change fragment;
            // any other value, null included, falls to the rent fragment.
            if (OrderTypes.ORDER_TYPE_CHANGE.equals(repayDetail.getOrder_type())) {
                detailFragment = new ChangeDetailFragment();
                ((ChangeDetailFragment)detailFragment).setLoanDetail(null);
                ((ChangeDetailFragment)detailFragment).setRepayDetail(repayDetail);
            } else {
                detailFragment = new RentDetailFragment();
                ((RentDetailFragment)detailFragment).setLoanDetail(null);
                ((RentDetailFragment)detailFragment).setRepayDetail(repayDetail);
            }

            repayLayout.setVisibility(View.GONE);
        }

        if (detailFragment == null) {
            return;
        }
        // replace drops whatever fragment the container held, so a second call, as after a failed
        // payment, shows only the new detail.
        transaction.replace(R.id.layout_container, detailFragment);
        // This can run from an event callback after the state is saved, where commit() would throw
        // IllegalStateException; the price is that the change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Builds the request from the three ids, null ones included, and posts it; the answer reaches
     * httpCallback.
     */
    private void requestDetail(String orderId, String paymentId, String periodId) {
        MyApplication.showLoading(this);
        RepayDetailRequestBean requestBean = new RepayDetailRequestBean();

        requestBean.setOrder_id(orderId);
        requestBean.setRepayment_id(paymentId);
        requestBean.setRepayment_period_id(periodId);

        String requestPath = MyApplication.getConfig().getApiUrl("repaymentPaymentDetail");
        getHttp().post(requestPath, requestBean, httpCallback);

    }

}
