/*
 * One amount-list entry: the amount text and a lock value, both kept as strings.
 */
package com.galvovo.mcc.limit.bean;

public class AmountListBean {
	
	/** 金额 **/
	private String amount;
	
	private String lock;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

}
