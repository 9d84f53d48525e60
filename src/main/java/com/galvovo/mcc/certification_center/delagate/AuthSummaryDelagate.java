/*
 * Binds the row keyed "SummaryAuth" by building its content at runtime. The row is parsed into an
 * AuthSummaryBean, and one small view is inflated for each entry of its summary list, then added
 * to a LinearLayout container with weight 1. The container is emptied at the start of each bind,
 * so rebinding a reused holder rebuilds the entries instead of adding to the old ones. A tap on an
 * entry sends logged-out users to login. For logged-in users it jumps to the entry's URL when one
 * is set and reports the click.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthSummaryBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthSummaryDelagate extends ItemViewDelegate<JSONObject> {

    /**
     * Built once from the constructor's context and reused for every entry view.
     */
    private LayoutInflater mLayoutInFlater;
    private Context mContext;

    public AuthSummaryDelagate(Context context) {
        this.mContext = context;
        mLayoutInFlater =  LayoutInflater.from(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_summary;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "SummaryAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout auth_ll_hor  = (LinearLayout) holder.getView(R.id.auth_ll_hor);
        removeView(auth_ll_hor);

        // The bean must not be null, because getSummary is called on it directly.
        AuthSummaryBean authSummaryBean = ConvertUtil.toObject(jsonObject.toJSONString(), AuthSummaryBean.class);
        List<AuthSummaryBean.SummaryBodyBean> list = authSummaryBean.getSummary();
        // A null or empty summary leaves the container empty, since it was cleared above.
        if (list != null && list.size() > 0){
            for (AuthSummaryBean.SummaryBodyBean authBean : list){
                doSummary(authBean, auth_ll_hor , holder);
            }
        }
    }

    /**
     * Does nothing for a null group or for one with no children.
     */
    private void removeView(ViewGroup viewGroup){
        if (viewGroup != null && viewGroup.getChildCount() > 0){
            viewGroup.removeAllViews();
        }
    }

    /**
     * Overridden with an empty body, so the base method is not called. The entries stay in the
     * container until the next bind clears it.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {

    }

    private void doSummary(final AuthSummaryBean.SummaryBodyBean summaryBodyBean , LinearLayout viewgroup, final ViewHolder holder){
        // With weight 1 on every entry, the container's spare space along its orientation is split
        // evenly. For example, three entries each get a third of what is left after their content
        // sizes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        // Inflated with a null parent, so the layout root's own layout attributes are dropped. The
        // params set below supply size, weight and gravity instead.
        View view = mLayoutInFlater.inflate(R.layout.layout_fragment_auth_summary_body,null);
        final TextView topView = (TextView) view.findViewById(R.id.auth_summary_tv_top);
        TextView bottomView = (TextView) view.findViewById(R.id.auth_summary_tv_bottom);
        KDLCImageView auth_summary_iv  = (KDLCImageView) view.findViewById(R.id.auth_summary_iv);
        TextView tv_tag = (TextView)view.findViewById(R.id.tv_tag);

        // An image URL replaces the top text: the image shows and the top text is GONE. Otherwise
        // it is the reverse. Both branches set both views, so a reused view never keeps the other
        // state.
        if (summaryBodyBean.getImageurl() != null && !StringUtil.isBlank(summaryBodyBean.getImageurl())){
            auth_summary_iv.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            MyApplication.getHttp().onLoadImage(summaryBodyBean.getImageurl() , auth_summary_iv);
        }else
        {
            topView.setVisibility(View.VISIBLE);
            auth_summary_iv.setVisibility(View.GONE);
        }


        if (!StringUtil.isBlank(summaryBodyBean.getTip())){
            tv_tag.setVisibility(View.VISIBLE);
            // A leading space is put before the tip. For example, the tip "new" shows as " new".
            tv_tag.setText(" " + summaryBodyBean.getTip());
        }
        else
        {
            tv_tag.setVisibility(View.GONE);
        }
        // Set in both cases, but when an image was loaded the top text stays hidden.
        topView.setText(summaryBodyBean.getToptext());
        bottomView.setText(summaryBodyBean.getBottomtext());
        // Gravity.CENTER on the child's params centres the entry within its slot.
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Login is checked at tap time. While the user is logged out, there is no jump and
                // no report.
                if (!MyApplication.getConfig().getLoginStatus()) {
                    MyApplication.toLogin(holder.getContext(), "信用管理");
                } else {
                    // The report is sent even when the URL is blank, and it is named by the
                    // entry's bottom text.
                    if (!StringUtil.isBlank(summaryBodyBean.getUrl()))
                        SchemeUtil.schemeJump(holder.getContext(), summaryBodyBean.getUrl());
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType", "信用管理");
                    map.put("eventName", "信用管理-点击-block");
                    map.put("name", summaryBodyBean.getBottomtext());
                    ScUtil.sensorDataClickReport(holder.getContext(), "eventXJK", map);
                }
            }
        });
        // Entries are appended in list order, so the summary list's order is the on-screen order.
        viewgroup.addView(view);
    }
}
