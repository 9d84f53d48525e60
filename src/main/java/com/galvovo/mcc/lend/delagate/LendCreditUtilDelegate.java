/*
 * Binds a horizontal row of credit tool entries for items keyed "credit_util". convert parses the
 * item into a LendCreditUtilBean, clears the row, applies the top margin and adds one equal-width
 * cell per list entry with its icon and title. A click sends a signed-out user to login. A
 * signed-in user gets an analytics report and, when the entry has a URL, a scheme jump.
 */
package com.galvovo.mcc.lend.delagate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.LendCreditUtilBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LendCreditUtilDelegate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lend_main_credit_util;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "credit_util".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject data, int position) {
        LendCreditUtilBean lendCreditUtilBean = ConvertUtil.toObject(data.toJSONString(), LendCreditUtilBean.class);
        LinearLayout ll_content_view = holder.getView(R.id.ll_content_view);
        // Cleared before the null check, so a failed parse leaves the row empty rather than
        // showing the previous bind's cells.
        ll_content_view.removeAllViews();
        if(lendCreditUtilBean != null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content_view.getLayoutParams();
            params.topMargin = ViewUtil.dp2px(lendCreditUtilBean.getMargin_top(), holder.getContext());
            ll_content_view.setLayoutParams(params);
            LayoutInflater lf = LayoutInflater.from(holder.getContext());
            // Every entry shares the row's width equally: with three entries each cell takes a
            // third.
            for (final LendCreditUtilBean.ListBean listBean : lendCreditUtilBean.getList()) {
                // With a null root the attach flag has no effect and the inflated layout itself is
                // returned without its XML root params, so width 0 and weight 1 are set here.
                LinearLayout lend_credit_util = (LinearLayout) lf.inflate(R.layout.lend_credit_util, null, true);
                lend_credit_util.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                KDLCImageView iv_util_image = lend_credit_util.findViewById(R.id.iv_util_image);
                TextView tv_util_name = lend_credit_util.findViewById(R.id.tv_util_name);
                if (!StringUtil.isBlank(listBean.getIcon())) {
                    MyApplication.getHttp().onLoadImage(listBean.getIcon(), iv_util_image);
                }
                // A blank title leaves the text from the inflated layout as it is.
                if (!StringUtil.isBlank(listBean.getTitle())) {
                    tv_util_name.setText(listBean.getTitle());
                }
                ll_content_view.addView(lend_credit_util);
                lend_credit_util.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Login status is read at click time, not at bind time, so signing in
                        // after the row is shown takes effect on the next tap.
                        if (!MyApplication.getConfig().getLoginStatus()) {
                            // The login call is passed the same event name that the signed-in
                            // branch reports.
                            MyApplication.toLogin(holder.getContext(), "\u9996\u9875-\u70b9\u51fb-block3");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("eventType", "\u9996\u9875");
                            map.put("eventName", "\u9996\u9875-\u70b9\u51fb-block3");
                            map.put("name", listBean.getTitle());
                            ScUtil.sensorDataClickReport(holder.getContext(), "eventXJK", map);
                            if (!StringUtil.isBlank(listBean.getUrl())) {
                                SchemeUtil.schemeJump(holder.getContext(), listBean.getUrl());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
