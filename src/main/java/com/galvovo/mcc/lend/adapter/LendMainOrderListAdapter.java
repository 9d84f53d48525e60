/*
 * Supplies order notices to a spinner wheel. Each entry in the order list becomes a row with an
 * icon, a hint text and a go-to text. getItemsCount reports the list size, and getItem builds the
 * row for one index.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.AbstractWheelAdapter;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;

import java.util.List;

public class LendMainOrderListAdapter extends AbstractWheelAdapter {

    LayoutInflater lf;
    Context context;

    List<HomeIndexResponseBean.OrderList> orderList;


    public LendMainOrderListAdapter(Context context, List<HomeIndexResponseBean.OrderList> orderList) {
        lf = LayoutInflater.from(context);
        this.context = context;
        // The list is kept by reference, and every index passed to getItem must be below its size.
        this.orderList = orderList;

    }


    @Override
    public int getItemsCount() {
        return orderList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {


        // A new row is inflated on every call and convertView is not reused, so each index always
        // gets freshly bound views.
        View view = lf.inflate(R.layout.layout_order_item, null);

        KDLCImageView iv_order_hint = view.findViewById(R.id.iv_order_hint);
        TextView tv_order_goto = view.findViewById(R.id.tv_order_goto);
        TextView tv_order_hint = view.findViewById(R.id.tv_order_hint);

        HomeIndexResponseBean.OrderList orderBean = orderList.get(index);

        // The icon URL goes to the app's HTTP image loader with no blank check. Both texts are set
        // exactly as the bean gives them.
        MyApplication.getHttp().onLoadImage(orderBean.getIcon(),iv_order_hint);
        tv_order_hint.setText(orderBean.getText());
        tv_order_goto.setText(orderBean.getHtml());

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        tv_order_goto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return view;
    }

}
