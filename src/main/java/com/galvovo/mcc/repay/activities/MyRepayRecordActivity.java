/*
 * Lists the orders the user can repay in a pull-to-refresh list backed by a RepayRecordAdapter.
 * Each page comes from the "repaymentGetMyLoan" endpoint through loadRecords and is answered by a
 * RecordPageHttpCallback that is given the page number; failures go through handleError to
 * HttpRequestHelper. bindListeners hands this activity to separate listener classes for the next
 * button, pulls, the back button and list items. A refresh starts from refreshData or when a repay
 * success event arrives.
 */
package com.galvovo.mcc.repay.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.event.PayResultEvent;
import com.galvovo.mcc.repay.adapter.RepayRecordAdapter;
import com.galvovo.mcc.repay.bean.RepayRecordRequestBean;
import com.galvovo.mcc.util.HttpRequestHelper;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

public class MyRepayRecordActivity extends MyBaseActivity {

    PullToRefreshListView listView;
    Button nextButton;
    TitleView titleView;
    RepayRecordAdapter adapter;
    RelativeLayout bottomLayout;

    int pageIndex = 0;

    /**
     * Sent as the page size with every page request; it is the only size used here.
     */
    int pageSize = 20;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repay_record);

        titleView = (TitleView) findViewById(R.id.layout_title);
        listView = (PullToRefreshListView) findViewById(R.id.refresh);
        nextButton = (Button) findViewById(R.id.btn_next);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);

        titleView.setTitle("我要还款");
        titleView.setLeftImageButton(R.drawable.icon_back);

        adapter = new RepayRecordAdapter(MyRepayRecordActivity.this);
        // Created here so bindListeners can give it an item listener; that call needs initView to
        // have run first.
        listView.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    /**
     * 接收还款结果，还款成功时刷新列表
     * @param event        还款结果事件
     */
    public void onEventMainThread(PayResultEvent event) {
        if ("PAY_RESULT_REPAY_SUCCESS".equals(event.getType())) {
            // Same refresh call as refreshData, so a payment made elsewhere reloads the list the
            // same way refreshData does.
            listView.startRefresh(true, true, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered for the page's whole life, so a repayment made on the detail page opened
        // from here still refreshes the list.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new RecordRepayClickListener(MyRepayRecordActivity.this));

        listView.setOnPullToRefreshListener(new RecordRefreshListener(MyRepayRecordActivity.this));

        titleView.setLeftClickListener(new RecordTitleBackListener(MyRepayRecordActivity.this));

        adapter.setItemListener(new RecordAdapterItemListener(MyRepayRecordActivity.this));

    }

    @Override
    public void refreshData() {
        // 刷新列表
        listView.startRefresh(true, true, 500);
    }

    private int currentPage = 0;

    /**
     * 获取可还款订单
     */
    void loadRecords(int page) {

        String requestPath = MyApplication.getConfig().getApiUrl("repaymentGetMyLoan");
        RepayRecordRequestBean requestBean = new RepayRecordRequestBean();
        requestBean.setPage(page);
        // The count per page is always pageSize; only the page number changes between requests.
        requestBean.setPagsize(pageSize);
        // A new callback is made per request and given the same page number the request carries.
        getHttp().get(requestPath, requestBean, new RecordPageHttpCallback(MyRepayRecordActivity.this, page));
    }

    /**
     * The tag goes through unchanged, along with a fresh RecordErrorHttpCallback for this
     * activity.
     */
    void handleError(HttpError error, String tag) {
        HttpRequestHelper.handleError(MyRepayRecordActivity.this, error,
                new RecordErrorHttpCallback(MyRepayRecordActivity.this), tag);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
