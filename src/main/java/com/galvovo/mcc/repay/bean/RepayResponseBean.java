/*
 * Response holding one repayment detail item, alongside the base response fields.
 */
package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;

public class RepayResponseBean extends BaseResponseBean {
	private RepayDetailBean item;

	public RepayDetailBean getItem() {
		return item;
	}

	public void setItem(RepayDetailBean item) {
		this.item = item;
	}
	
}
