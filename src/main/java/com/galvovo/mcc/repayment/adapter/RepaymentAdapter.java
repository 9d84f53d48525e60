/*
 * Draws repayment rows from a list of ReapymentListBean in one of three layouts, chosen from each
 * bean's text tip. An overdue tip gets the layout with a late fee, the tip "bottom" gets a logo
 * footer, and any other tip gets the plain date row. getView picks the type, then inflates a new
 * row or reuses a recycled one through the holder stored in its tag, then fills the holder's views
 * from the bean. Tapping a normal or overdue row hands the bean's url to SchemeUtil.schemeJump.
 */
package com.galvovo.mcc.repayment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.repayment.bean.ReapymentListBean;
import com.galvovo.mcc.util.SchemeUtil;

import java.util.List;

/**
 * @description:还款列表ListView适配器
 */
public class RepaymentAdapter extends MyBaseAdapter {

	private Context context;
	private List<ReapymentListBean> beans;
	private String counts;

	/**
	 * The value getViewTypeCount reports, which tells ListView how many separate pools of recycled
	 * rows to keep.
	 */
	final int VIEW_TYPE = 4;
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	/**
	 * Chosen when the tip is exactly "bottom". It inflates the logo layout and binds no bean data.
	 */
	final int TYPE_BOTTOM = -1;//底部logo
	
	public void setCounts(String counts) {
		this.counts = counts;
	}

	private LayoutInflater mInflater = null;

	/**
	 * Keeps the caller's list by reference, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	public RepaymentAdapter(List<ReapymentListBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public ReapymentListBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows are inserted or removed above
		// it.
		return position;
	}
	@Override
	public int getItemViewType(int position) {
			// Order matters: a tip containing "已逾期" wins over the "bottom" check. A null tip falls
			// through to TYPE_1 (shown as no text), because "bottom".equals(null) is false. Example:
			// "已逾期3天" gives TYPE_2.
			return beans.get(position).getText_tip()!=null&&beans.get(position).getText_tip().indexOf("已逾期")!=-1? TYPE_2
					:"bottom".equals(beans.get(position).getText_tip())?TYPE_BOTTOM :TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReapymentListBean bean = getItem(position);
		int type = getItemViewType(position);
		// After the switches below, only the holder that matches type is non-null, and each bind
		// branch uses only that holder.
		RepaymentHolder mRepaymentHolder = null;
		RepaymentHolder2 mRepaymentHolder2 = null;
		RepaymentHolder3 mRepaymentHolder3 = null;

		// For a new row, the layout for its type is inflated and its views are looked up once. The
		// holder is stored in the tag so recycled rows skip findViewById.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.repayment_date_item_list, parent, false);
				mRepaymentHolder = new RepaymentHolder();
				mRepaymentHolder.mRlRepayment = (RelativeLayout) convertView.findViewById(R.id.rl_repayment);
				mRepaymentHolder.mTvRepaymentTime = (TextView) convertView.findViewById(R.id.tv_repayment_time);
				mRepaymentHolder.mRepaymentMoney = (TextView) convertView.findViewById(R.id.tv_repayment_money);
				mRepaymentHolder.mLoanMoney = (TextView) convertView.findViewById(R.id.tv_loan_money);
				mRepaymentHolder.mLoanInterest = (TextView) convertView.findViewById(R.id.tv_loan_interest);
				mRepaymentHolder.mTvStatuRepayment = (TextView) convertView.findViewById(R.id.tv_status_repayment);

				convertView.setTag(mRepaymentHolder);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.repayment_status_item_list, parent, false);
				mRepaymentHolder2 = new RepaymentHolder2();
				mRepaymentHolder2.mRlRepayment = (RelativeLayout) convertView.findViewById(R.id.rl_repayment);
				mRepaymentHolder2.tv_late_fee  = (TextView) convertView.findViewById(R.id.tv_late_fee);
				mRepaymentHolder2.tv_late = (TextView) convertView.findViewById(R.id.tv_late);
				mRepaymentHolder2.mTvRepaymentTime = (TextView) convertView.findViewById(R.id.tv_repayment_time);
				mRepaymentHolder2.mRepaymentMoney = (TextView) convertView.findViewById(R.id.tv_repayment_money);
				mRepaymentHolder2.mLoanMoney = (TextView) convertView.findViewById(R.id.tv_loan_money);
				mRepaymentHolder2.mLoanInterest = (TextView) convertView.findViewById(R.id.tv_loan_interest);
				mRepaymentHolder2.mTvStatuRepayment = (TextView) convertView.findViewById(R.id.tv_status_repayment);

				convertView.setTag(mRepaymentHolder2);
				break;
			case TYPE_BOTTOM:
				convertView = mInflater.inflate(R.layout.layout_logo_bottom, parent, false);
				mRepaymentHolder3 = new RepaymentHolder3();
				convertView.setTag(mRepaymentHolder3);
				break;
			}
		} else {
			// ListView hands back a convertView of the same view type, so the tag is cast to the
			// holder class for that type.
			switch (type) {
			case TYPE_1:
				mRepaymentHolder = (RepaymentHolder) convertView.getTag();
				break;
			case TYPE_2:
				mRepaymentHolder2 = (RepaymentHolder2) convertView.getTag();
				break;
			case TYPE_BOTTOM:
				mRepaymentHolder3 = (RepaymentHolder3) convertView.getTag();
				break;
			}
		}

		// If the bean is null, the row is returned as it was inflated or recycled, with no new
		// text.
		if (bean != null) {
			switch (type) {
			case TYPE_1:
				// 还款日期
				mRepaymentHolder.mTvRepaymentTime.setText(bean.getPlan_fee_time());
				// 还款金额
				mRepaymentHolder.mRepaymentMoney.setText("￥" + bean.getDebt());
				// 到账金额
				mRepaymentHolder.mLoanMoney.setText("到账金额：" + bean.getReceipts() + "元");
				// 综合费用
				mRepaymentHolder.mLoanInterest.setText("综合费用：" + bean.getCounter_fee() + "元");
				//状态
				mRepaymentHolder.mTvStatuRepayment.setText(Html.fromHtml(bean.getText_tip() == null ? "" : bean.getText_tip()));
				//点击进入还款页面
				mRepaymentHolder.mRlRepayment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is attached again on every bind, and it captures the final
						// bean, so a recycled row always opens the url of the row it now shows.
						SchemeUtil.schemeJump(context, bean.getUrl());
					}
				});
				break;
			// No null check is needed for the tip here, because this type is only chosen when the
			// tip contains "已逾期".
			case TYPE_2:
				// 还款日期
				mRepaymentHolder2.mTvRepaymentTime.setText(bean.getPlan_fee_time());
				// 还款金额
				mRepaymentHolder2.mRepaymentMoney.setText("￥" + bean.getDebt());
				// 到账金额
				mRepaymentHolder2.mLoanMoney.setText("到账金额：" + bean.getReceipts() + "元");
				// 综合费用
				mRepaymentHolder2.mLoanInterest.setText("综合费用：" + bean.getCounter_fee() + "元");
				//状态
				mRepaymentHolder2.mTvStatuRepayment.setText(Html.fromHtml(bean.getText_tip()));

				/*如果状态是已逾期就要显示逾期费用*/
				if (mRepaymentHolder2.mTvStatuRepayment.getText().toString().indexOf("已逾期")!=-1) {
					// The check runs on the rendered text, so markup is already stripped. For
					// example, a tip like "<font>已逾期2天</font>" still matches and shows the late
					// fee.
					mRepaymentHolder2.tv_late.setText("逾期费用：");
					mRepaymentHolder2.tv_late_fee.setText( bean.getLate_fee() + "元");
				}
				//点击还款，跳入还款页面
				mRepaymentHolder2.mRlRepayment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SchemeUtil.schemeJump(context, bean.getUrl());
					}
				});
				break;
			// Footer rows only show the logo layout, so there is nothing to fill in.
			case TYPE_BOTTOM:

				break;
			}
		}
		return convertView;
	}
	/**
	 * Caches the views of the plain date row, stored in the row's tag.
	 */
	class RepaymentHolder {

		private RelativeLayout mRlRepayment; //整个条目
		private TextView mTvRepaymentTime;//还款日期
		private TextView mRepaymentMoney; //还款金额
		private TextView mLoanMoney; //到账金额
		private TextView mLoanInterest;//综合费用
		private TextView mTvStatuRepayment;//状态

	}
	/**
	 * Caches the overdue row's views: the same fields as RepaymentHolder plus the late fee label
	 * and value.
	 */
	class RepaymentHolder2 {
		private RelativeLayout mRlRepayment; //整个条目
		private TextView mTvRepaymentTime;//还款日期
		private TextView mRepaymentMoney; //还款金额
		private TextView mLoanMoney; //到账金额
		private TextView mLoanInterest;//综合费用
		private TextView mTvStatuRepayment;//状态
		private TextView tv_late_fee; //逾期费用
		private TextView tv_late; //逾期费用静态文本

	}
	/**
	 * Holds nothing; it is set as the tag so a recycled footer row still has a tag of the expected
	 * class.
	 */
	class RepaymentHolder3 {

	}
}
