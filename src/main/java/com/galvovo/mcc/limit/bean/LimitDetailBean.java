/*
 * Holds the single item parsed from the response.
 */
package com.galvovo.mcc.limit.bean;

public class LimitDetailBean {
	public LimitItemBean getItem() {
		return item;
	}

	public void setItem(LimitItemBean item) {
		this.item = item;
	}

	private LimitItemBean item;

}
