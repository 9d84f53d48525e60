/*
 * Lists the repayment ways from the repaymentGetRepayWay service in a pull-to-refresh list, one
 * page at a time. The beans list is shared with RepaymentWayAdapter, so loadWays changes it in
 * place and then tells the adapter to redraw. The page field is the state shared by the pull
 * handlers and the callbacks: the handlers set it before each request, and the callbacks read it
 * to decide whether to replace or append rows.
 */
package com.galvovo.mcc.repayment.activitys;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.repay.bean.RepayRecordRequestBean;
import com.galvovo.mcc.repayment.adapter.RepaymentWayAdapter;
import com.galvovo.mcc.repayment.bean.ReapymentWayBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

import java.util.ArrayList;
import java.util.List;

/**
 *还款方式选择
 */
public class RepaymentWayActivity extends MyBaseActivity {
	private RepaymentWayActivity					mActivity;	//当前Activity对象
	//title标题
	private  TitleView								mTitle;//标题view
	//    主体内容
	private PullToRefreshListView   mRefresh; //列表
	private RepaymentWayAdapter 	mAdapter; //适配器
	/**
	 * The adapter holds this same list object, so the list has to be changed in place rather than
	 * reassigned for updates to show.
	 */
	private List<ReapymentWayBean>				beans			= new ArrayList<ReapymentWayBean>(); //列表数据
	private int               	page = 1; //页码
	private int                         pageSize = 10; //一页显示条数
    /**
	 * 初始化View
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_repayment_way);
		mActivity=this;
        mTitle=(TitleView)findViewById(R.id.title);
        mTitle.setTitle("还款方式选择");
        mTitle.setLeftImageButton(R.drawable.ic_back_blue);
	    mRefresh = (PullToRefreshListView)findViewById(R.id.refresh);
		mAdapter = new RepaymentWayAdapter(beans,mActivity);
		mRefresh.setAdapter(mAdapter);
	}

	@Override
	public void loadData() {
		loadWays();
	}

	/**
	 * The ways to repay the server offers, one page (from 1) of pageSize at a time: the first page
	 * replaces the rows, later ones are added.
	 */
	private void loadWays() {
		RepayRecordRequestBean request = new RepayRecordRequestBean();
		request.setPage(page);
		request.setPagsize(pageSize);
		String url = MyApplication.getConfig().getServiceUrl("repaymentGetRepayWay");
		getHttp().get(url, request, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Stops the refresh indicator first, on success and on failure alike.
				mRefresh.onFinishRefresh();
				// Rows are read from the "item" array of the response object.
				List<ReapymentWayBean> ways = JSON.parseObject(result).getJSONArray("item").toJavaList(ReapymentWayBean.class);
				if (page == 1) {
					// Without this clear, a pull-down refresh would append page 1 again below the
					// old rows.
					beans.clear();
				}
				beans.addAll(ways);
				mAdapter.notifyDataSetChanged();
				// A full page means more rows may follow. With pageSize 10, 10 rows keep pull-up
				// on, while 7 rows turn it off so no empty next page is requested.
				mRefresh.setPullLoadEnable(ways.size() >= pageSize);
			}

			@Override
			public void onFailed(HttpError error) {
				mRefresh.onFinishRefresh();
				// Undoes the pull-up increment so the same page is requested again. If page 2
				// fails, page goes back to 1 and the next pull-up asks for 2 again. Page 1 is
				// never decremented, so a failed refresh stays on page 1.
				if (page > 1) {
					page--;
				}
				showToast(error.getErrMessage());
			}
		});
	}


	@Override
	public void initLisenter() {

		//左侧按钮
		mTitle.showLeftButton(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				mActivity.finish();
			}
		});


		// Pulled down: the first page again; pulled up: the next page.
		mRefresh.setOnPullToRefreshListener(new OnPullToRefreshEvent() {

			@Override
			public void onPullUpLoad() {
				page++;
				loadWays();
			}

			@Override
			public void onPullDownRefresh() {
				page = 1;
				loadWays();
			}
		});

	}



	@Override
	public void handleMEssage(Message msg) {

	}

}
