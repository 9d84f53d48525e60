/*
 * Shows the repayment list, built on PullToRefreshListView and RepaymentListAdapter. The list
 * starts its automatic refresh inside initContent. The refresh listener, back listener and HTTP
 * callback are separate classes in this package. requestList posts parameters built by the caller
 * to repaymentGetMyLoan, and every reply goes to the shared httpCallback.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;

import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.repayment.adapter.RepaymentListAdapter;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

public class MyRepaymentActivity extends MyBaseActivity {

    PullToRefreshListView listView;
    private TitleView titleView;
    RepaymentListAdapter adapter;
    /**
     * Paging fields kept for the companion classes; requestList does not read them, so the caller
     * must put paging into params.
     */
    int pageNum = 1;
    int pageSize = 10;
    HttpCallback httpCallback = new MyRepaymentHttpCallback(this);

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_ucenter_myrepayment);
        listView = (PullToRefreshListView) this.findViewById(R.id.prlv_myloan);
        adapter = new RepaymentListAdapter(this);
        listView.setAdapter(adapter);

        titleView = (TitleView)findViewById(R.id.title);
        titleView.setTitle("还款");
        titleView.setLeftImageButton(R.drawable.icon_back);

        // Refresh starts during setup here, passing 2000, rather than on page entry.
        listView.autoRefresh(true, true, 2000);
    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void bindEvents() {
        listView.setOnPullToRefreshListener(new MyRepaymentRefreshListener(this));
        titleView.setLeftClickListener(new MyRepaymentBackListener(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * The caller builds params, so this method works for any request bean the service accepts.
     */
    void requestList(BaseRequestBean params) {
        String url = MyApplication.getConfig().getServiceUrl("repaymentGetMyLoan");
        getHttp().request(url, params, httpCallback);
    }
}
