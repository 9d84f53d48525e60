/*
 * Request body for one repayment detail. It carries three string identifiers: the order, the
 * repayment and the repayment period. All other request fields come from BaseRequestBean.
 */
package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

public class RepayDetailRequestBean extends BaseRequestBean {
	private String order_id;
	private String repayment_id;
	private String repayment_period_id;
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getRepayment_id() {
		return repayment_id;
	}
	public void setRepayment_id(String repayment_id) {
		this.repayment_id = repayment_id;
	}
	public String getRepayment_period_id() {
		return repayment_period_id;
	}
	public void setRepayment_period_id(String repayment_period_id) {
		this.repayment_period_id = repayment_period_id;
	}

	
	
}
