package com.galvovo.mcc.limit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.limit.bean.AmountListBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

import java.util.List;

/**
 * The limit amounts, each unlocked ("lock" "0") or still locked ("1"). A locked amount's row opens
 * the link of the answer (setUrl), where the user raises the limit.
 */
public class LimitAdapter extends MyBaseAdapter {

    public static final String LOCKED = "1";

    private final List<AmountListBean> list;
    private final Context context;
    private String url;

    public LimitAdapter(List<AmountListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AmountListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_limit_item, parent, false);
        }
        AmountListBean bean = list.get(position);
        final boolean locked = LOCKED.equals(bean.getLock());
        ((TextView) view.findViewById(R.id.tv_limit_amount)).setText(bean.getAmount() + "元");
        TextView lock = (TextView) view.findViewById(R.id.tv_limit_lock);
        lock.setText(locked ? "去解锁" : "已解锁");
        lock.setTextColor(context.getResources().getColor(locked ? R.color.theme_color : R.color.global_label_color));
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (locked) {
                    SchemeUtil.schemeJump(context, url);
                }
            }
        });
        return view;
    }
}
