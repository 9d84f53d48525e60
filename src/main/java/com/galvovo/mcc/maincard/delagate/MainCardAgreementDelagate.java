/*
 * Supplies the agreement layout for list rows whose JSON key is MainCardAgreement, and on each
 * bind calls doData.
 */
package com.galvovo.mcc.maincard.delagate;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 授权协议
 */
public class MainCardAgreementDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_agreement;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Putting the string literal first keeps a row with no key, where getString returns null,
        // from throwing; such rows simply do not match.
        if ("MainCardAgreement".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        doData();
    }

    /**
     * 描述：处理数据
     */
    private void doData() {

    }

}
