package com.galvovo.mcc.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.more.bean.RedPackageFragmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the red-packet list: one row per packet with its title, amount, time and state.
 */
public class RedPackageAdapter extends MyBaseAdapter {

    private List<RedPackageFragmentBean> datas = new ArrayList<RedPackageFragmentBean>();
    private Context context;

    public RedPackageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RedPackageFragmentBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_redpackage_item, parent, false);
        }
        RedPackageFragmentBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(bean.getStatus_text());
        return convertView;
    }
}
