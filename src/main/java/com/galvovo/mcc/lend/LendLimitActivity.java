/*
 * Paged list of limit entries fetched from the creditCardGetCardInfo service and shown through
 * LimitAdapter. The page field drives paging: pull-down resets it to 1, pull-up increments it, and
 * each request sends that page number. getLimitListener parses the reply and replaces the list on
 * page 1 or appends to it otherwise. It turns pull-up loading on only when a full page came back.
 * It can also raise an empty-state or no-connection popup, whose refresh action restarts at page
 * 1.
 */
package com.galvovo.mcc.lend;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.limit.adapter.LimitAdapter;
import com.galvovo.mcc.limit.bean.AmountListBean;
import com.galvovo.mcc.limit.bean.LimitDetailBean;
import com.galvovo.mcc.limit.bean.LimitRequestBean;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;

import java.util.ArrayList;
import java.util.List;

public class LendLimitActivity extends MyBaseActivity {
    TitleView title;
    PullToRefreshListView refreshListView;
    LimitAdapter adapter;

    /**
     * Current page, starting at 1; getLimitListener reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Not sent to the server; it is only the threshold compared with each reply's item count.
     */
    private int pageSize = 10;
    private List<AmountListBean> beans = new ArrayList<>();
    private LimitDetailBean mLimitDetailBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lend_limit_main);
        SystemBarTintAdjustManager.getInstance().setActivity(LendLimitActivity.this).setStatusBar(R.color
                .transparent, true);
        // Views must be bound before initTitle runs and before initLisenter touches title and
        // refreshListView.
        initView();
        initTitle();
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullUpLoad() {
                page++;
                requestData(page);
            }

            @Override
            public void onPullDownRefresh() {
                page = 1;
                requestData(page);
            }
        });
    }

    @Override
    public void loadData() {
        // Requests page 1 without resetting the page field, which starts at 1.
        requestData(1);
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    private void initView() {
        title = (TitleView) findViewById(R.id.title);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh);
        adapter = new LimitAdapter(beans, LendLimitActivity.this);
        refreshListView.setAdapter(adapter);
    }

    private void initTitle() {
        title.setTitle("额度");
        title.setLeftImageButton(R.drawable.ic_back_blue);
    }

    private void requestData(int page) {
        LimitRequestBean bean = new LimitRequestBean();
        bean.setPage(page);
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetCardInfo");
        getHttp().onGetRequest(url, bean, getLimitListener);
    }

    /**
     * 额度接口监听
     */
    HttpResultInterface getLimitListener = new HttpResultInterface() {
        @Override
        public void onSuccess(String result) {
            refreshListView.onFinishRefresh();
            mLimitDetailBean = ConvertUtil.toObject(result, LimitDetailBean.class);
            if (mLimitDetailBean == null || mLimitDetailBean.getItem() == null) {
                showToast("网络出错,请稍候再试");
                connectException(null, ViewUtil.TAG_POP_STYLE_NOCONNECT);
                return;
            }
            adapter.setUrl(mLimitDetailBean.getItem().getUrl());
            // Example: with 10 items shown, a pull-up sets page to 2, and a reply of 4 items is
            // appended for 14 in total.
            if (page == 1) {
                beans.clear();
                beans.addAll(mLimitDetailBean.getItem().getAmount_list());
            } else {
                beans.addAll(mLimitDetailBean.getItem().getAmount_list());
            }
            // A reply of fewer than 10 items is treated as the last page, so pull-up loading is
            // turned off; exactly 10 leaves it on.
            if (mLimitDetailBean.getItem().getAmount_list().size() < pageSize) {
                refreshListView.setPullLoadEnable(false);
            } else {
                refreshListView.setPullLoadEnable(true);
            }
            // An empty list after the merge shows the no-record popup, and the adapter is still
            // notified below.
            if (adapter.getCount() < 1) {
                connectException(null, ViewUtil.TAG_POP_STYLE_NORECORD);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(HttpError error) {
            refreshListView.onFinishRefresh();
            showToast("网络出错,请稍候再试");
            connectException(null, ViewUtil.TAG_POP_STYLE_NOCONNECT);
        }
    };

    /**
     * 展示空页面
     *
     * @param error
     */
    private void connectException(HttpError error, String style) {
        // The error argument is forwarded to ViewUtil; callers here pass null, with a style tag
        // choosing the popup.
        ViewUtil.showDefaultPopWin(LendLimitActivity.this, error, new ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                // Retry always restarts from page 1 so that the reply replaces the list.
                page = 1;
                requestData(1);
            }
        }, style);
    }
}
