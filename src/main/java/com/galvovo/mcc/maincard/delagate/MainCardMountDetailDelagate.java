/*
 * Builds the amount detail section: for rows keyed AmountDetail it parses the JSON into a
 * MainCardAmountDetailBean, clears the content container, and adds one row layout for each group
 * of up to three items.
 */
package com.galvovo.mcc.maincard.delagate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAmountDetailBean;
import com.galvovo.utils.ConvertUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 额度明细，每行一个条目布局，每三项占一行
 */
public class MainCardMountDetailDelagate extends ItemViewDelegate<JSONObject> {

    private LayoutInflater mLayoutInFlater;
    private Context mContext;

    public MainCardMountDetailDelagate(Context context) {
        this.mContext = context;
        mLayoutInFlater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_amountdetail;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Logs every key and position checked, including rows that do not match.
        Log.e("CTASMainCard", item.getString("key") + "=====" + position);
        if ("AmountDetail".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout content = holder.getView(R.id.activity_maincard_amountdetail_ll);
        MainCardAmountDetailBean mainCardAmountDetailBean = ConvertUtil.toObject(jsonObject.toJSONString(), MainCardAmountDetailBean.class);
        // Clearing before doData stops a recycled holder from stacking rows left over from earlier
        // binds.
        content.removeAllViews();
        doData(mainCardAmountDetailBean, content);
    }

    private void doData(MainCardAmountDetailBean mainCardAmountDetailBean, LinearLayout content) {
        // With a null bean, a null list or an empty list, the container stays empty after the
        // clear above.
        if (null != mainCardAmountDetailBean && null != mainCardAmountDetailBean.getItem() && mainCardAmountDetailBean.getItem().size() > 0) {
            int item_num = mainCardAmountDetailBean.getItem().size();
            // Rounds item_num / 3 up: 6 items give 2 rows, and 7 items give 7/3 = 2, plus 1, for 3
            // rows.
            int i = item_num % 3 == 0 ? item_num / 3 : (item_num / 3) + 1;
            for (int j = 0; j < i; j++) {
                //TODO 需要添加处理逻辑
                LinearLayout p_v = (LinearLayout) mLayoutInFlater.inflate(R.layout.activity_layout_maincard_amountdetail_item, content, false);
                // The row was inflated against content without attaching, so its layout params
                // come from the container, and this call is what inserts it.
                content.addView(p_v);
            }

        }

    }

}
