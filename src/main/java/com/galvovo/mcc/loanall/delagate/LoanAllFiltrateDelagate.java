/*
 * Delegate for rows keyed "loan_filtrate". After clearing ll_container, it converts the row JSON
 * to LoanAllFiltrateBean and inflates one filtrate item layout into the container for each entry
 * of getFiltrate. The clear is needed because holders are reused across rows.
 */
package com.galvovo.mcc.loanall.delagate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.loanall.bean.LoanAllFiltrateBean;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 贷款大全 分类标签 贷款区间
 */
public class LoanAllFiltrateDelagate extends ItemViewDelegate<JSONObject> {
    private Context mContext;
    private LayoutInflater mLayoutInFlater;

    public LoanAllFiltrateDelagate(Context context) {
        mContext = context;
        mLayoutInFlater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_loanall_filtrate;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "loan_filtrate".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        // Runs before parsing, so a reused holder drops the previous row's items even when the new
        // data turns out empty.
        removeView(ll_container);
        LoanAllFiltrateBean loanallfiltratebean = ConvertUtil.toObject(jsonObject.toJSONString(), LoanAllFiltrateBean.class);
        doData(ll_container, loanallfiltratebean);
    }

    private void removeView(ViewGroup parent) {
        // A missing container is skipped; children are removed only when there are any.
        if (parent == null) return;
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    private void doData(LinearLayout ll_container, LoanAllFiltrateBean loanallfiltratebean) {

        // Null or empty data returns with no children added.
        if (loanallfiltratebean == null || loanallfiltratebean.getFiltrate() == null || loanallfiltratebean.getFiltrate().size() < 1) {
            return;
        }
        for (LoanAllFiltrateBean.FiltrateBodyBean bean : loanallfiltratebean.getFiltrate()) {
            // Each inflate attaches to the container, so two entries give two appended rows.
            mLayoutInFlater.inflate(R.layout.activity_layout_loanall_filtrate_item, ll_container, true);
        }
    }
}
