/*
 * Paged request for the repayment record list, holding the page number and page size as plain
 * ints.
 */
package com.galvovo.mcc.repay.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

public class RepayRecordRequestBean extends BaseRequestBean {
	private int page;
	private int pagsize;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPagsize() {
		return pagsize;
	}
	public void setPagsize(int pagsize) {
		this.pagsize = pagsize;
	}
	
}
