/*
 * Builds the lend home screen as a RecyclerView of JSONObject items using the MultiItemTypeAdapter
 * library. Each registered delegate owns one kind of row, and the library picks a delegate for
 * each item by asking whether it handles that item. The constructor registers eleven delegates.
 * The notice and main-card delegates are also kept in fields so data that lives outside the item
 * list can be pushed to them.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.lend.bean.lend.MainCardBean;
import com.galvovo.mcc.lend.bean.lend.NoticeBean;
import com.galvovo.mcc.lend.delagate.LendActionItemDelagate;
import com.galvovo.mcc.lend.delagate.LendBannerItemDelagate;
import com.galvovo.mcc.lend.delagate.LendBlankViewDelegate;
import com.galvovo.mcc.lend.delagate.LendBottomLineDelegate;
import com.galvovo.mcc.lend.delagate.LendCreditUtilDelegate;
import com.galvovo.mcc.lend.delagate.LendHomeCardPicDelegate;
import com.galvovo.mcc.lend.delagate.LendMainCardDelegate;
import com.galvovo.mcc.lend.delagate.LendNoticeItemDelagate;
import com.galvovo.mcc.lend.delagate.LendRecommendCardDelagate;
import com.galvovo.mcc.lend.delagate.LendRecommendListItemDelagate;
import com.galvovo.mcc.lend.delagate.LendRecommendTitleDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class LendAdapter extends MultiItemTypeAdapter<JSONObject> {
    public LendAdapter(Context context, List<JSONObject> datas) {
        super(context, datas);
        addItemViewDelegate(new LendBannerItemDelagate());
        addItemViewDelegate(new LendActionItemDelagate());
        addItemViewDelegate(new LendRecommendTitleDelagate());
        addItemViewDelegate(new LendRecommendListItemDelagate());
        addItemViewDelegate(new LendRecommendCardDelagate());
        addItemViewDelegate(new LendCreditUtilDelegate());
        addItemViewDelegate(new LendBottomLineDelegate());
        addItemViewDelegate(new LendBlankViewDelegate());

        // Kept in a field as well as registered, so setNoticeBean reaches the same instance the
        // list binds with.
        noticeItemDelagate = new LendNoticeItemDelagate();
        addItemViewDelegate(noticeItemDelagate);
        mainCardDelegate = new LendMainCardDelegate();
        addItemViewDelegate(mainCardDelegate);

        addItemViewDelegate(new LendHomeCardPicDelegate());
    }

    LendNoticeItemDelagate noticeItemDelagate;

    /**
     * Hands the notice data to the delegate, then redraws the whole list so the notice row binds
     * again with the new data.
     */
    public void  setNoticeBean(NoticeBean bean){

        noticeItemDelagate.setNoticeBean(bean);
        notifyDataSetChanged();

    }

    LendMainCardDelegate  mainCardDelegate;
    /**
     * Same pattern as setNoticeBean: the main card row reads its bean from the delegate, so the
     * full refresh is what makes the new bean appear.
     */
    public void setMainCardBean(MainCardBean bean){
        mainCardDelegate.setMainCardBean(bean);

        notifyDataSetChanged();
    }

}
