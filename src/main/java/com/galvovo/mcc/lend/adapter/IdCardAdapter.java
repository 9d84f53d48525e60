/*
 * Lists sample pictures for document or personal-info capture, one row per ItemBean with an image,
 * a title and a subtitle. getView reuses rows through a ViewHolder held in the view tag and
 * rebinds every field on each call. Taps on the image go to the selectEvent listener from
 * MyBaseAdapter, together with the item and its position.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.IdVerifyRuquestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

import java.util.List;

/**
 * 证件或个人信息采集样例适配器
 */
public class IdCardAdapter extends MyBaseAdapter {
    private LayoutInflater lf;
    /**
     * Held by reference, not copied, so changes the caller makes show up once the adapter is told
     * the data changed.
     */
    private List<IdVerifyRuquestBean.ItemBean> list;

    public IdCardAdapter(Context context, List<IdVerifyRuquestBean.ItemBean> list) {
        lf = LayoutInflater.from(context);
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
        // The position doubles as the id, so an item's id changes if it moves in the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflated once per row view. The found child views are stored in the holder so recycled
        // rows skip the lookups.
        if (view == null) {
            view = lf.inflate(R.layout.layout_idcard_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.iv);
            viewHolder.titleText = view.findViewById(R.id.tv_title);
            viewHolder.subTitleText = view.findViewById(R.id.tv_subtitle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A blank picture, title or info clears whatever the recycled row showed before.
        if (!StringUtil.isBlank(list.get(position).getPic())) {
            MyApplication.getHttp().onLoadImage(list.get(position).getPic(),viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }
        if (!StringUtil.isBlank(list.get(position).getTitle())) {
            viewHolder.titleText.setText(list.get(position).getTitle());
        } else {
            viewHolder.titleText.setText("");
        }
        if (!StringUtil.isBlank(list.get(position).getInfo())) {
            viewHolder.subTitleText.setText(list.get(position).getInfo());
        } else {
            viewHolder.subTitleText.setText("");
        }
        // A fresh listener is set on each bind, so a recycled row reports its current item and
        // position, not the ones it first showed. Taps do nothing while selectEvent is null.
        viewHolder.imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (selectEvent != null)
                    selectEvent.selected(list.get(position), position);
            }
        });

        return view;
    }

    class ViewHolder {
        private KDLCImageView imageView;
        private TextView titleText;
        private TextView subTitleText;
    }
}
