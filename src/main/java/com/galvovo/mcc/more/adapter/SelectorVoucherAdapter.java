/*
 * Shows a single-choice list of SelectorRepayBean rows. Each row has two tag/value text pairs and
 * a selection marker. Selection state lives in the states map. setDefaultSelect and a row tap
 * follow the same path: clear every recorded entry, mark one position true, report the chosen bean
 * and position to selectEvent when it is set, then redraw. getView then reads the map to color the
 * texts and toggle the marker, so at most one row shows as selected.
 */
package com.galvovo.mcc.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.more.bean.SelectorRepayBean;

import java.util.HashMap;
import java.util.List;

/**
 * 充值选择器
 */

public class SelectorVoucherAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * The list is stored by reference. Later changes to the caller's list appear on the next
     * redraw. Every position passed in must be a valid index, or List.get throws
     * IndexOutOfBoundsException.
     */
    private List<SelectorRepayBean> datas;

    //记录点击状态
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    //设置默认选中
    public void setDefaultSelect(int position) {
        // Keys in states are positions as decimal strings. Only keys already in the map are reset,
        // which is enough because every true entry came from an earlier put. Example: with {"0":
        // true}, selecting 2 leaves {"0": false, "2": true}.
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        states.put(String.valueOf(position), true);
        // The map is already updated before this lookup, so an out-of-range position throws only
        // after states has changed.
        if (selectEvent != null) {
            selectEvent.selected(datas.get(position), position);
        }
        // The redraw is required because colors and the marker are applied only in getView.
        notifyDataSetChanged();
    }

    public SelectorVoucherAdapter(Context context, List<SelectorRepayBean> datas) {
        super();
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Child views are looked up once per inflated row. A recycled convertView carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_selector_voucher_item, parent, false);
            holder = new ViewHolder();

            holder.rl_item = convertView.findViewById(R.id.rl_item);
            holder.tv_voucher_select_timetag = convertView.findViewById(R.id.tv_voucher_select_timetag);
            holder.tv_voucher_select_time = convertView.findViewById(R.id.tv_voucher_select_time);
            holder.tv_voucher_select_amounttag = convertView.findViewById(R.id.tv_voucher_select_amounttag);
            holder.tv_voucher_select_amount = convertView.findViewById(R.id.tv_voucher_select_amount);
            holder.rb_voucher_select = convertView.findViewById(R.id.rb_voucher_select);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind, not only at inflation, so it captures this call's
        // position. Otherwise a recycled view would report the row it was first built for.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                states.put(String.valueOf(position), true);
                if (selectEvent != null) {
                    selectEvent.selected(datas.get(position), position);
                }
                notifyDataSetChanged();
            }
        });

        holder.tv_voucher_select_timetag.setText(datas.get(position).getTotal_money_time());
        holder.tv_voucher_select_time.setText(datas.get(position).getPlan_repayment_time());
        holder.tv_voucher_select_amounttag.setText(datas.get(position).getTotal_money_name());
        // The amount gets a ¥ prefix and is otherwise shown exactly as the bean returns it.
        holder.tv_voucher_select_amount.setText("¥" + datas.get(position).getTrue_total_money());
        // A missing entry and a false entry both take the unselected branch. The null check runs
        // first, so an absent Boolean is never unboxed. Both branches set every color and the
        // marker, so a recycled row never keeps the previous row's look.
        if (states.get(String.valueOf(position)) == null || !states.get(String.valueOf(position))) {
            holder.tv_voucher_select_timetag.setTextColor(context.getResources().getColor(R.color.global_label_color));
            holder.tv_voucher_select_time.setTextColor(context.getResources().getColor(R.color.global_label_color));
            holder.tv_voucher_select_amounttag.setTextColor(context.getResources().getColor(R.color.global_label_color));
            holder.tv_voucher_select_amount.setTextColor(context.getResources().getColor(R.color.global_label_color));
            holder.rb_voucher_select.setSelected(false);
        } else {
            holder.rb_voucher_select.setSelected(true);
            holder.tv_voucher_select_timetag.setTextColor(context.getResources().getColor(R.color.global_black_color));
            holder.tv_voucher_select_time.setTextColor(context.getResources().getColor(R.color.global_black_color));
            holder.tv_voucher_select_amounttag.setTextColor(context.getResources().getColor(R.color.global_black_color));
            holder.tv_voucher_select_amount.setTextColor(context.getResources().getColor(R.color.global_black_color));
        }
        return convertView;
    }

    /**
     * Caches the five text and layout views plus the marker image for one inflated row.
     */
    class ViewHolder {
        RelativeLayout rl_item;
        TextView tv_voucher_select_timetag;
        TextView tv_voucher_select_time;
        TextView tv_voucher_select_amounttag;
        TextView tv_voucher_select_amount;
        ImageView rb_voucher_select;

    }
}
