/*
 * Pull-to-refresh list of amount entries fetched page by page from the creditCardGetCardInfo
 * service. onResume and pull-down load page 1, and pull-up loads the next page. getLimitListener
 * either replaces or appends rows in beans, depending on the page field, and enables pull-up only
 * while full pages come back. On failure it clears the list and shows a retry view that reloads
 * page 1. A static instance from getInstance is reused until onDestroyView clears it.
 */
package com.galvovo.mcc.limit.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.limit.adapter.LimitAdapter;
import com.galvovo.mcc.limit.bean.AmountListBean;
import com.galvovo.mcc.limit.bean.LimitDetailBean;
import com.galvovo.mcc.limit.bean.LimitItemBean;
import com.galvovo.mcc.limit.bean.LimitRequestBean;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LimitFrament extends MyBaseFragment {
	/**
	 * Created lazily by getInstance and set back to null in onDestroyView, so the next getInstance
	 * call builds a new fragment.
	 */
	public static LimitFrament fragment;
	private View mView;

	private View paddingView;
	TitleView layout_title;

	private MainActivity mActivity;
	/**
	 * Current page, starting at 1. It is reset to 1 on resume, pull-down and retry, increased on
	 * pull-up, and rolled back by onFailed.
	 */
	private int page = 1;
	/**
	 * Compared with the size of each returned list to decide whether pull-up stays enabled; it is
	 * not sent with the request.
	 */
	private int pageSize = 10;
	private LimitDetailBean mLimitDetailBean;
	private LimitItemBean mLimitItemBean;
	/**
	 * The adapter is given this same list, so it is changed in place and notifyDataSetChanged is
	 * then called.
	 */
	private List<AmountListBean> beans = new ArrayList<AmountListBean>();
	LimitAdapter adapter;
	PullToRefreshListView refreshListView;
	private TextView mTvLimitContent;


	public static LimitFrament getInstance() {
		if (fragment == null)
			fragment = new LimitFrament();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// rootView is set here because the showNoData and showNoNewWork calls later draw into it.
		mView = inflater.inflate(R.layout.fragment_limit_main, null);
		rootView = mView;
		mActivity = (MainActivity) getActivity();
		// initView must run first, because the three calls after it use the views it looks up.
		initView();
		initSize();
		initTitle();
		initLister();
		return mView;
	}

	private void initView() {
		layout_title = (TitleView) mView.findViewById(R.id.title);
		paddingView = mView.findViewById(R.id.paddingView);
		mTvLimitContent = (TextView) mView.findViewById(R.id.tv_limit_content);
		refreshListView = (PullToRefreshListView) mView.findViewById(R.id.refresh);
		adapter = new LimitAdapter(beans, mActivity);
		refreshListView.setAdapter(adapter);
	}

	private void initSize() {
		// On API 19 and above, paddingView is given the status bar's height; on older versions the
		// layout's height is kept.
		if (Build.VERSION.SDK_INT >= 19) {
			LinearLayout.LayoutParams paddingViewLayoutParams = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
			paddingViewLayoutParams.height = Tool.getStatusBarHeight(mActivity);
			paddingView.setLayoutParams(paddingViewLayoutParams);
		}
	}

	private void initTitle() {
		layout_title.setTitle("提额");
	}

	private void initLister() {
		refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
			@Override
			public void onPullUpLoad() {
				// The page goes up before the request, and onFailed lowers it again if the request
				// fails.
				page = page + 1;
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
	public void onResume() {
		super.onResume();
		// Only a logged-in state triggers a load, and then each resume reloads from page 1.
		if (MyApplication.configUtil.getLoginStatus()) {
			page = 1;
			requestData(page);
		}
	}

	/**
	 * The parameter hides the field, but every caller passes the field, so onSuccess, which reads
	 * the field, sees the same page.
	 */
	private void requestData(int page) {
		LimitRequestBean bean = new LimitRequestBean();
		bean.setPage(page);
		String url = MyApplication.getConfig().getServiceUrl("creditCardGetCardInfo");
		// The loading indicator shown here is hidden in both onSuccess and onFailed.
		MyApplication.loadingDefault(mActivity);
		getHttp().onGetRequest(url, bean, getLimitListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		fragment = null;
	}

	HttpResultInterface getLimitListener = new HttpResultInterface() {
		@Override
		public void onSuccess(String result) {
			ViewUtil.hideLoading();
			refreshListView.onFinishRefresh();
			mLimitDetailBean = ConvertUtil.toObject(result, LimitDetailBean.class);
			// If parsing gives no bean or no item, the list stays unchanged after the refresh
			// ends.
			if (mLimitDetailBean != null && mLimitDetailBean.getItem() != null) {
				adapter.setUrl(mLimitDetailBean.getItem().getUrl());
				// Page 1 replaces the rows and clears earlier status views; later pages append, so
				// after pages 1 and 2 of 10 each there are 20 rows.
				if (page == 1) {
					mTvLimitContent.setVisibility(View.VISIBLE);
					beans.clear();
					removeStatus();
					beans.addAll(mLimitDetailBean.getItem().getAmount_list());
				} else {
					beans.addAll(mLimitDetailBean.getItem().getAmount_list());
				}
				// Example: 7 entries, fewer than 10, turns pull-up off; exactly 10 keeps it on, so
				// one more request follows, and if that page comes back short, pull-up is turned
				// off.
				if (mLimitDetailBean.getItem().getAmount_list().size() < pageSize) {
					refreshListView.setPullLoadEnable(false);
				} else {
					refreshListView.setPullLoadEnable(true);
				}
				// When the adapter reports no rows, the header text is hidden and a no-data view
				// is shown.
				if (adapter.getCount() < 1) {
					mTvLimitContent.setVisibility(View.GONE);
					showNoData(rootView, "暂无提额数据", "", null, null);
				}
				adapter.notifyDataSetChanged();

			}

		}

		@Override
		public void onFailed(HttpError error) {
			mTvLimitContent.setVisibility(View.GONE);
			ViewUtil.hideLoading();
			refreshListView.onFinishRefresh();
			// Undoes the pull-up increment: a failed page 3 sets the field back to 2, so the next
			// pull-up asks for page 3 again.
			if (page > 1) {
				page = page - 1;
			}
			// Rows from earlier pages are cleared as well, and clicking the error view reloads
			// from page 1.
			beans.clear();
			adapter.notifyDataSetChanged();
			Toast.makeText(mActivity, "网络出错,请稍候再试", Toast.LENGTH_LONG).show();
			showNoNewWork(rootView, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					page = 1;
					requestData(page);
				}
			}, null);
		}


	};
}
