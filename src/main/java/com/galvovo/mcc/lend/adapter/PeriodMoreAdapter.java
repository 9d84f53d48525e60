/*
 * Shows a list of PeriodMoreBean rows, each filling four text views from the bean's getChrq,
 * getChbj, getChlx and getChze values, with a view holder so that recycled rows skip the view
 * lookups.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.PeriodMoreBean;

import java.util.List;

/**
 * @Description 查看更多分到账计划 adapter
 */
public class PeriodMoreAdapter extends MyBaseAdapter {

    private LayoutInflater lf;
    private List<PeriodMoreBean> list;

    /**
     * Keeps the list by reference. It must not be null, because getCount calls size on it.
     */
    public PeriodMoreAdapter(Context context, List<PeriodMoreBean> list) {
        this.lf = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id, so a row's id shifts when rows before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A row is inflated and its views are looked up only when there is no recycled view. The
        // holder is stored on the view's tag for later reuse.
        if (view == null) {
            view = lf.inflate(R.layout.layout_period_more_item, null);
            holder = new ViewHolder();
            holder.chrq = (TextView) view.findViewById(R.id.chrq);
            holder.chbj = (TextView) view.findViewById(R.id.chbj);
            holder.chlx = (TextView) view.findViewById(R.id.chlx);
            holder.chze = (TextView) view.findViewById(R.id.chze);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every bind sets all four texts, so a recycled row never keeps values from its earlier
        // position.
        holder.chrq.setText(list.get(i).getChrq());
        holder.chbj.setText(list.get(i).getChbj());
        holder.chlx.setText(list.get(i).getChlx());
        holder.chze.setText(list.get(i).getChze());

        return view;
    }

    class ViewHolder {
        private TextView chrq;
        private TextView chbj;
        private TextView chlx;
        private TextView chze;
    }
}
