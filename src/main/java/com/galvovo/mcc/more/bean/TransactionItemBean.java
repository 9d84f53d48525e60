/*
 * Holds a list of TransactionRecordListBean under list, the element type TransactionRecordAdapter
 * displays. It is null until set.
 */
package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.repayment.bean.TransactionRecordListBean;

import java.util.List;

public class TransactionItemBean {
	private List<TransactionRecordListBean> list;

	public List<TransactionRecordListBean> getList() {
		return list;
	}

	public void setList(List<TransactionRecordListBean> list) {
		this.list = list;
	}

}
