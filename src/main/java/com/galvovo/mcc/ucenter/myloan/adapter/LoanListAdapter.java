package com.galvovo.mcc.ucenter.myloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ucenter.myloan.bean.MyLoanItemBean;

import java.util.List;

/** The my-loans rows: title, amount, time applied and state, over the screen's own list. */
public class LoanListAdapter extends BaseAdapter {

    private final List<MyLoanItemBean> items;
    private final LayoutInflater inflater;

    public LoanListAdapter(List<MyLoanItemBean> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MyLoanItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ucenter_myloan, parent, false);
        }
        MyLoanItemBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_loan_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_loan_money)).setText(item.getMoney_amount());
        ((TextView) convertView.findViewById(R.id.tv_loan_time)).setText(item.getOrder_time());
        ((TextView) convertView.findViewById(R.id.tv_loan_status)).setText(item.getStatus_text());
        return convertView;
    }
}
