/*
 * Shows a repayment schedule as a list in which every AccuralBean becomes one row of a single
 * four-column layout. The bean's type decides whether the row is a heading or a data row. setData
 * swaps in a new list and triggers a redraw. getView reuses row views through a Holder kept in the
 * view tag, then fills the four text cells with fixed column labels for type 0 or with the bean's
 * pay time, principal, interest and total for type 1.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.AccuralBean;

import java.util.ArrayList;

public class AccuralAdapter extends MyBaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setData is called. setData replaces this
     * reference without copying, so later edits to the caller's list appear on the next redraw.
     */
    ArrayList<AccuralBean> datas = new ArrayList<>();
    Context context;


    public AccuralAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<AccuralBean> values) {
        datas = values;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AccuralBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Two view types match the two cases in getView. Each bean's getType must therefore be 0 or 1,
     * because a list view expects every type to be below getViewTypeCount.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both row types share one layout and one Holder, so a recycled view of either type can be
        // rebound. A holder is made once per inflated view and kept in its tag.
        Holder holer;
        if (convertView == null) {
            holer = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_lend_accrual_item, null);

            holer.tv_paytime = (TextView) convertView.findViewById(R.id.tv_paytime);
            holer.tv_paymoney = (TextView) convertView.findViewById(R.id.tv_paymoney);
            holer.tv_accrual = (TextView) convertView.findViewById(R.id.tv_accrual);
            holer.tv_total = (TextView) convertView.findViewById(R.id.tv_total);

            convertView.setTag(holer);
        } else {
            holer = (Holder) convertView.getTag();
        }


        // Type 0 writes the column headings and reads nothing from the bean. Type 1 copies the
        // bean's four strings into the cells.
        switch (getItemViewType(position)) {
            case 0:
                holer.tv_paytime.setText("还款时间");
                holer.tv_paymoney.setText("本金");
                holer.tv_accrual.setText("利息");
                holer.tv_total.setText("总额");

                break;
            case 1:
                holer.tv_paytime.setText(getItem(position).getPayTime());
                holer.tv_paymoney.setText(getItem(position).getPayMoney());
                holer.tv_accrual.setText(getItem(position).getAccural());
                holer.tv_total.setText(getItem(position).getPayTotal());


                break;


        }

        return convertView;
    }

    class Holder {

        TextView tv_paytime;
        TextView tv_paymoney;
        TextView tv_accrual;
        TextView tv_total;


    }


}
