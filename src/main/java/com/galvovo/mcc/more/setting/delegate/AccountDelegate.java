/*
 * Renders the account header row. The row's JSONObject is converted to AccountResponse, its top
 * margin is applied, and the first entry's avatar, username and subtitle are shown. Tapping the
 * row opens that entry's url through SchemeUtil. convert must call initView before initData,
 * because initData writes into the view fields that initView fills from the holder being bound.
 */
package com.galvovo.mcc.more.setting.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.more.setting.bean.AccountResponse;
import com.galvovo.mcc.util.ImageLoader;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 账户信息效
 */
public class AccountDelegate extends ItemViewDelegate<JSONObject> {
    /**
     * These view fields are re-bound on every convert, so they always refer to the holder bound
     * most recently.
     */
    private CircleImageView setting_account_kdlc;// 头像
    private TextView setting_account_phone_tv, setting_account_subtitle_tv;
    private RelativeLayout setting_account_rl;
    private Context context;
    private LinearLayout ll_blank;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.setting_account_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Matches the single row that SettingActivity builds from a "member_style" section.
        return "member_style".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject bean, int position) {
        context = holder.getContext();
        initView(holder);
        initData(bean);
    }

    private void initView(ViewHolder holder) {
        setting_account_kdlc = (CircleImageView) holder.getView(R.id.setting_account_kdlc);
        setting_account_phone_tv = (TextView) holder.getView(R.id.setting_account_phone_tv);
        setting_account_subtitle_tv = (TextView) holder.getView(R.id.setting_account_subtitle_tv);
        setting_account_rl =  (RelativeLayout) holder.getView(R.id.setting_account_rl);
        ll_blank = (LinearLayout) holder.getView(R.id.ll_blank);


    }

    private void initData(JSONObject bean) {
        AccountResponse response = ConvertUtil.toObject(bean.toJSONString(), AccountResponse.class);
        // A missing response or an empty entry list shows a toast and leaves the holder's views as
        // they were.
        if(response == null || response.getList() == null || response.getList().size() == 0)
        {
            ToastUtil.showToast(context,"网络数据错误");
        }else {

            // The margin is applied only when positive, after conversion from dp to pixels. Zero
            // leaves the layout's existing margin.
            if (response.getMarginTop() > 0) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_blank.getLayoutParams();
                layoutParams.topMargin = ViewUtil.dp2px(response.getMarginTop(), context);
                ll_blank.setLayoutParams(layoutParams);
            }
            // Only the first entry is displayed. Any later entries are ignored.
            final AccountResponse.ListBean listbean = response.getList().get(0);
            if (!StringUtil.isBlank(listbean.getIcon())) {
                // When an icon URL is present, the first downloaded drawable is set on the avatar.
                // A failure leaves the avatar unchanged.
                ImageLoader.loadImageFromInet(listbean.getIcon(), new ImageLoader.LoadImageCallBack() {
                    @Override
                    public void onSuccess(Drawable[] imgs) {
                        setting_account_kdlc.setImageDrawable(imgs[0]);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
            MyApplication.getHttp().onLoadImage(listbean.getIcon(),setting_account_kdlc);

            setting_account_phone_tv.setText(listbean.getUsername());
            setting_account_subtitle_tv.setText(listbean.getSubtitle());
            setting_account_rl.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A blank url makes the tap do nothing.
                    if (!StringUtil.isBlank(listbean.getUrl())) {
                        SchemeUtil.schemeJump(context, listbean.getUrl());
                    }
                }
            });
        }

    }

}
