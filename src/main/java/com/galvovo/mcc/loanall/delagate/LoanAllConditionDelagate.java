/*
 * Delegate for rows keyed "loan_condition". It converts the row JSON into LoanAllConditionBean and
 * fills the loanall_ll_conditions container with one inflated item layout per condition entry.
 * Holders are recycled, so convert empties the container first.
 */
package com.galvovo.mcc.loanall.delagate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.loanall.bean.LoanAllConditionBean;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 贷款大全 用户当前筛选条件状态
 */
public class LoanAllConditionDelagate extends ItemViewDelegate<JSONObject> {

    private Context mContext;
    private LayoutInflater mLayoutInFlater;

    public LoanAllConditionDelagate(Context context) {
        mContext = context;
        mLayoutInFlater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_loanall_condition;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "loan_condition".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

        LinearLayout content = (LinearLayout) holder.getView(R.id.loanall_ll_conditions);
        // Must run before doData; otherwise a reused holder would keep the old rows and add new
        // ones after them.
        removeView(content);

        LoanAllConditionBean loanallconditionbean = ConvertUtil.toObject(jsonObject.toJSONString(), LoanAllConditionBean.class);
        // content already carries this id, and findViewById checks the view itself first, so this
        // returns content.
        LinearLayout loanall_ll_conditions = (LinearLayout) content.findViewById(R.id.loanall_ll_conditions);
        doData(loanall_ll_conditions, loanallconditionbean);
    }

    private void removeView(ViewGroup parent) {
        if (parent == null) return;

        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

    }

    private void doData(LinearLayout ll_container, LoanAllConditionBean loanallconditionbean) {
        // A null bean, a null list or an empty list leaves the container empty after the earlier
        // clear.
        if (loanallconditionbean == null || loanallconditionbean.getCondition() == null || loanallconditionbean.getCondition().size() < 1) {
            return;
        }
        for (LoanAllConditionBean.LoanAllConditionBodyBean bean : loanallconditionbean.getCondition()) {
            // attachToRoot true appends each inflated row to the container, so three conditions
            // give three rows.
            mLayoutInFlater.inflate(R.layout.activity_layout_loanall_condition_item, ll_container, true);
        }
    }

}
