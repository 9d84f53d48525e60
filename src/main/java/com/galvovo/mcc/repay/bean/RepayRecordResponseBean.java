/*
 * Response for the repayment record list. It holds the list of record items, and the item field
 * may be null if unset.
 */
package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;

import java.util.List;

public class RepayRecordResponseBean extends BaseResponseBean{

	private List<RePayListItemBean> item;

	public List<RePayListItemBean> getItem() {
		return item;
	}

	public void setItem(List<RePayListItemBean> item) {
		this.item = item;
	}
}
