package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseResponseBean;
import com.galvovo.mcc.ucenter.myloan.bean.MyLoanItemBean;

import java.util.List;

/** One page of the user's loans. */
public class GetMyLoanResponseBean extends BaseResponseBean {

    private List<MyLoanItemBean> item;

    public List<MyLoanItemBean> getItem() {
        return item;
    }

    public void setItem(List<MyLoanItemBean> item) {
        this.item = item;
    }
}
