/*
 * Lists TransactionRecordListBean entries. Each row shows a title, time, HTML-rendered status
 * text, card name, and a card logo loaded through the application's HTTP helper. setData swaps the
 * whole list and redraws. Tapping a row passes the bean's url and the adapter's context to
 * SchemeUtil.schemeJump. Rows reuse their views through a TransactionHolder kept in each view's
 * tag.
 */
package com.galvovo.mcc.more.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.repayment.bean.TransactionRecordListBean;
import com.galvovo.mcc.util.SchemeUtil;

import java.util.List;

public class TransactionRecordAdapter extends MyBaseAdapter {
	private List<TransactionRecordListBean> beans = null;
	private LayoutInflater mInflater = null;
	Context context;

	public TransactionRecordAdapter(List<TransactionRecordListBean> beans,
			Context context) {
		this.beans = beans;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The list is replaced by reference. getCount calls size on it, so neither this argument nor
	 * the constructor's may be null.
	 */
	public void setData(List<TransactionRecordListBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public TransactionRecordListBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TransactionRecordListBean bean = getItem(position);
		TransactionHolder transactionHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.transaction_record_item_list, parent, false);

			transactionHolder = new TransactionHolder();
			
			transactionHolder.rl_transaction = (RelativeLayout) convertView.findViewById(R.id.rl_transaction);
			transactionHolder.tv_transaction_title = (TextView) convertView.findViewById(R.id.tv_transaction_title);
			transactionHolder.tv_transaction_time = (TextView) convertView.findViewById(R.id.tv_transaction_time);
			transactionHolder.tv_transaction_status = (TextView) convertView.findViewById(R.id.tv_transaction_status);
			transactionHolder.card_name = (TextView) convertView.findViewById(R.id.card_name);
			transactionHolder.kdlc_image = (KDLCImageView) convertView.findViewById(R.id.kdlc_image);
			
			convertView.setTag(transactionHolder);
		} else {
			transactionHolder = (TransactionHolder) convertView.getTag();
		}
		// When the bean is null, the recycled view keeps the texts, image and click listener of
		// whatever row it showed before.
		if (bean != null) {
			transactionHolder.tv_transaction_title.setText(bean.getTitle());
			transactionHolder.tv_transaction_time.setText(bean.getTime());
			// Html.fromHtml renders any markup in the status text instead of showing the tags
			// literally.
			transactionHolder.tv_transaction_status.setText(Html.fromHtml(bean.getText()));
			transactionHolder.card_name.setText(bean.getCard_text());
			MyApplication.getHttp().onLoadImage(bean.getCard_logo(), transactionHolder.kdlc_image);
			// The listener is rebound on each call, so it captures this row's bean.
			transactionHolder.rl_transaction.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SchemeUtil.schemeJump(context, bean.getUrl());
					
				}
			});
		}
		
		return convertView;
	}

	/**
	 * The fields are private, but the enclosing adapter can still reach them because this is a
	 * nested class.
	 */
	public class TransactionHolder {
		private RelativeLayout rl_transaction;
		private TextView tv_transaction_title, tv_transaction_time,
				tv_transaction_status,card_name;
		private KDLCImageView kdlc_image;
	}
}
