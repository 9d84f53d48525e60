/*
 * A request that adds two int paging fields, page and pagsize, to BaseRequestBean. Both are 0
 * until set, and neither setter checks the range.
 */
package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

public class TransactionRequestV2Bean extends BaseRequestBean {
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
