package com.galvovo.mcc.repay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.repay.bean.RePayListItemBean;

import java.util.ArrayList;
import java.util.List;

/** The repayable orders, each with its check mark; a tap on a row goes to the item listener. */
public class RepayRecordAdapter extends BaseAdapter {

    /** Hears of the row tapped. */
    public interface ItemListener {
        void onItemClick(int position, RePayListItemBean item);
    }

    private final List<RePayListItemBean> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private ItemListener itemListener;

    public RepayRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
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

    /** The row checked, or null. */
    public RePayListItemBean getCheckedItem() {
        for (RePayListItemBean item : items) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_repay_record, parent, false);
        }
        final RePayListItemBean item = getItem(position);
        ((CheckBox) convertView.findViewById(R.id.cb_repay_check)).setChecked(item.isChecked());
        ((TextView) convertView.findViewById(R.id.tv_repay_text)).setText(item.getText());
        ((TextView) convertView.findViewById(R.id.tv_repay_day)).setText(item.getRemainder_day_text());
        ((TextView) convertView.findViewById(R.id.tv_repay_money)).setText(item.getTotal_money());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, item);
                }
            }
        });
        return convertView;
    }
}
