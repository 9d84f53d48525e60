/*
 * Builds the rows of a vertical process timeline from a list of ReapymentDetailBean, one row per
 * step. Each row is inflated from repayment_detail_item_list, and its six views are cached in a
 * RepaymentHolder kept in the row's tag. When the row is drawn, only the visibility of the lower
 * connecting line is set from the row's position.
 */
package com.galvovo.mcc.repayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.repayment.bean.ReapymentDetailBean;

import java.util.List;

public class RepaymentDetailAdapter extends MyBaseAdapter {
	Context context ;
	private List<ReapymentDetailBean>  beans;
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	private LayoutInflater mInflater = null;
	/**
	 * Keeps the caller's list by reference, so getCount and the last-row check always follow the
	 * list's current size.
	 */
	public RepaymentDetailAdapter(List<ReapymentDetailBean> beans,Context context) {
		this.beans = beans;
		this.context=context;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public ReapymentDetailBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when steps are added or removed above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItem(position);
		RepaymentHolder mRepaymentHolder = null;
		// For a new row, the layout is inflated and all six views are looked up once. The holder
		// is stored in the tag so later binds skip findViewById.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.repayment_detail_item_list, parent, false);
			mRepaymentHolder = new RepaymentHolder();
			mRepaymentHolder.tv_process_line_up = (TextView) convertView.findViewById(R.id.tv_process_line_up);
			mRepaymentHolder.tv_process_num = (TextView) convertView.findViewById(R.id.tv_process_num);
			mRepaymentHolder.tv_process_line_down = (TextView) convertView.findViewById(R.id.tv_process_line_down);
			mRepaymentHolder.tv_process_audit = (TextView) convertView.findViewById(R.id.tv_process_audit);
			mRepaymentHolder.tv_process_date = (TextView) convertView.findViewById(R.id.tv_process_date);
			mRepaymentHolder.tv_process_dispose = (TextView) convertView.findViewById(R.id.tv_process_dispose);
			convertView.setTag(mRepaymentHolder);
		}else{
			// A recycled row already carries its holder in the tag, so it is reused as is.
			mRepaymentHolder = (RepaymentHolder)convertView.getTag();
		}
		// The last step hides its lower connecting line so the timeline ends at the final node.
		// Example: with 3 steps, position 2 hides it. A recycled row of any other step shows it again.
		if(position==beans.size()-1){
			mRepaymentHolder.tv_process_line_down.setVisibility(View.GONE);
		}else{
			mRepaymentHolder.tv_process_line_down.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the timeline views of one row. The up line, circle and down line form the connector,
	 * and the other three show the step's audit, date and description.
	 */
	class RepaymentHolder {
		/*  上面的线 */
		private  TextView tv_process_line_up;
		/*    圆圈    */
		private  TextView tv_process_num;
		/*  下面的线 */
		private  TextView tv_process_line_down;
		/*    审核    */
		private  TextView tv_process_audit;
		/*    日期    */
		private	 TextView tv_process_date;
		/*    描述    */
		private  TextView tv_process_dispose;
	}

}
