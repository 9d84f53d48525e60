package com.galvovo.mcc.ucenter.repayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.repay.bean.RePayListItemBean;

import java.util.ArrayList;
import java.util.List;

/** The instalments to repay (what is due, when, how much), in a list of the adapter's own. */
public class RepaymentListAdapter extends BaseAdapter {

    private final List<RePayListItemBean> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public RepaymentListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows these rows in place of the ones shown. */
    public void setData(List<RePayListItemBean> rows) {
        items.clear();
        addData(rows);
    }

    /** Shows these rows after the ones shown. */
    public void addData(List<RePayListItemBean> rows) {
        if (rows != null) {
            items.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RePayListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ucenter_repayment, parent, false);
        }
        RePayListItemBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_repay_text)).setText(item.getText());
        ((TextView) convertView.findViewById(R.id.tv_repay_money)).setText(item.getTotal_money());
        ((TextView) convertView.findViewById(R.id.tv_repay_day)).setText(item.getRemainder_day_text());
        return convertView;
    }
}
