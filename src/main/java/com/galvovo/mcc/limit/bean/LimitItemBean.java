/*
 * One page of amount entries plus a url; LimitFrament hands the url to its adapter and adds the
 * entries to its list.
 */
package com.galvovo.mcc.limit.bean;

import java.util.List;

public class LimitItemBean {
	
	private List<AmountListBean> amount_list;
	
	private String url;

	public List<AmountListBean> getAmount_list() {
		return amount_list;
	}

	public void setAmount_list(List<AmountListBean> amount_list) {
		this.amount_list = amount_list;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
