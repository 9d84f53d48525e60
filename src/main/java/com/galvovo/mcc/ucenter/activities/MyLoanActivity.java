/*
 * Shows a paged loan list: a PullToRefreshListView backed by LoanListAdapter. Its refresh,
 * item-click and HTTP callback handlers are separate classes in this package that use the
 * package-private fields. Entering the page triggers an automatic refresh. requestPage posts a
 * page number and the page size (10) to repaymentGetMyOrders, and every page's reply goes to the
 * single httpCallback instance. handleResponse routes failed requests through HttpRequestHelper.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;

import com.galvovo.framework.http.HttpError;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.GetMyLoanRequestBean;
import com.galvovo.mcc.ucenter.bean.GetMyLoanResponseBean;
import com.galvovo.mcc.ucenter.myloan.adapter.LoanListAdapter;
import com.galvovo.mcc.ucenter.myloan.bean.MyLoanItemBean;
import com.galvovo.mcc.util.HttpRequestHelper;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyLoanActivity extends MyBaseActivity{

    private TitleView titleView;
    PullToRefreshListView listView;
    LoanListAdapter adapter;
    /**
     * Page counter kept for the listener and callback classes; requestPage takes its page as a
     * parameter and does not read this field.
     */
    int pageNum = 1;
    int pageSize = 10;
    GetMyLoanResponseBean responseBean;
    /**
     * This list object is handed to LoanListAdapter when the adapter is built.
     */
    List<MyLoanItemBean> loanItems = new ArrayList<>();
    HttpCallback httpCallback = new MyLoanHttpCallback(this);

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.fragment_ucenter_myloan);
        listView = (PullToRefreshListView) this.findViewById(R.id.prlv_myloan);
        adapter = new LoanListAdapter(loanItems, this);
        listView.setAdapter(adapter);

        titleView = (TitleView)findViewById(R.id.title);
        titleView.setTitle("借款");
        titleView.setLeftImageButton(R.drawable.icon_back);
    }

    @Override
    public void onPageEnter() {
        // Runs on every page entry, not once in initContent, passing 500 to autoRefresh.
        listView.autoRefresh(true, true, 500);
    }

    @Override
    public void bindEvents() {
        titleView.setLeftClickListener(new MyLoanBackListener(this));
        listView.setOnPullToRefreshListener(new MyLoanRefreshListener(this));

        listView.setOnItemClickListener(new MyLoanItemClickListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Passes the error, a new MyLoanErrorCallback and the caller's tip text on to
     * HttpRequestHelper.handleError.
     */
    void handleResponse(HttpError response, String tipOnFailure) {
        HttpRequestHelper.handleError(this, response, new MyLoanErrorCallback(this), tipOnFailure);
    }

    void requestPage(int pageNum) {
        GetMyLoanRequestBean params = new GetMyLoanRequestBean();
        params.setPage(pageNum);
        params.setPagsize(pageSize);

        String url = MyApplication.getConfig().getServiceUrl("repaymentGetMyOrders");
        // Every page request reuses the same httpCallback, so replies for all pages arrive at one
        // place.
        getHttp().request(url, params, httpCallback);
    }
}
