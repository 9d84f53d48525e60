/*
 * Renders every ordinary settings row and wires its tap. initData converts the row to
 * SettingInFoResponse, sets the icon, title and subtitle, then dispatches on the row's key.
 * Generic rows open their url, and the two password rows replace the title according to their
 * status and open either an update screen or a register screen. Every tap handler checks the login
 * flag at tap time and sends a logged-out user to MyApplication.toLogin. As in AccountDelegate,
 * initView must run before initData.
 */
package com.galvovo.mcc.more.setting.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.MyInformationActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.more.activitys.UpdataPwdNewActivity;
import com.galvovo.mcc.more.setting.bean.SettingInFoResponse;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 普通的列表项
 */
public class SettingDelegate extends ItemViewDelegate<JSONObject> {
    private Context context;
    private KDLCImageView setting_info_kdlc;
    private TextView setting_info_tv, setting_info_subtitle_tv;
    private RelativeLayout setting_info_rl;
    private LinearLayout ll_blank;
    /**
     * Holds the key of the row bound most recently. initData overwrites it on every bind.
     */
    private String currentType = SETTING_NORMAL;
    private static final String SETTING_NORMAL = "list_style";// 普通列表项
    private static final String SETTING_TRADE = "trade_password";// 交易密码
    private static final String SETTING_LOGINPASSWORD = "login_password";// 登录密码

    @Override
    public int getItemViewLayoutId() {
        return R.layout.setting_info_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Accepts exactly the three keys SettingActivity writes. "list_style" covers every entry
        // that is not a password row.
        return SETTING_NORMAL.equals(item.getString("key")) || SETTING_TRADE.equals(item.getString("key")) || SETTING_LOGINPASSWORD.equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject bean, int position) {
        context = holder.getContext();
        initView(holder);
        initData(bean);
    }

    private void initView(ViewHolder holder) {
        setting_info_kdlc = (KDLCImageView) holder.getView(R.id.setting_info_kdlc);
        setting_info_tv = (TextView) holder.getView(R.id.setting_info_tv);
        setting_info_subtitle_tv = (TextView) holder.getView(R.id.setting_info_subtitle_tv);
        setting_info_rl = (RelativeLayout) holder.getView(R.id.setting_info_rl);
        ll_blank = (LinearLayout) holder.getView(R.id.ll_blank);
    }

    private void initData(JSONObject bean) {
        final SettingInFoResponse response = ConvertUtil.toObject(bean.toJSONString(), SettingInFoResponse.class);
        if (response == null) {
            ToastUtil.showToast(context, "网络数据错误");
        } else {
            currentType = response.getKey();
            // Only the first row of a group, flagged by SettingActivity at index 0, gets spacing,
            // and only when its margin is positive.
            if (response.isFirst()) {
                if (response.getMarginTop() > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_blank.getLayoutParams();
                    layoutParams.topMargin = ViewUtil.dp2px(response.getMarginTop(), context);
                    ll_blank.setLayoutParams(layoutParams);
                }
            }
            MyApplication.getHttp().onLoadImage(response.getIcon(), setting_info_kdlc);

            setting_info_tv.setText(response.getTitle());
            setting_info_subtitle_tv.setText(response.getSubtitle());
            // The three keys are distinct, so at most one of the following branches runs for a
            // row.
            if (SETTING_NORMAL.equals(currentType))// 普通列表点击事件
            {
                doNormal(response);
                // Matched on subKey because key has already been rewritten to "list_style". The
                // subtitle becomes "V" plus the app version, for example "2.1.0" shows "V2.1.0".
                if ("about_us".equals(response.getSubKey()))//关于我们
                {
                    String version = com.galvovo.utils.ViewUtil.getAppVersion(context);
                    setting_info_subtitle_tv.setText("V" + version);
                }

            }
            if (SETTING_TRADE.equals(currentType)) {
                doTrade(response);
            }
            if (SETTING_LOGINPASSWORD.equals(currentType)) {
                doLoginPassword(response);
            }
        }
    }
//登录密码
    private void doLoginPassword(final SettingInFoResponse response) {
        // A status of "1" means a login password exists: the title reads "修改登录密码" and a tap opens
        // UpdataPwdNewActivity with UPDATE_PASSWORD_TYPE 0 and the saved "Uname". Any other value,
        // including null, shows the set title and opens RegisterPasswordNewActivity with
        // password_type 0 and the saved "username".
        if("1".equals(response.getReal_login_pwd_status())){
            setting_info_tv.setText("修改登录密码");
        }else {
            setting_info_tv.setText("设置登录密码");
        }
        setting_info_rl.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // The login flag is read when tapped, not when bound, so it reflects a login that
                // happened after binding.
                if (MyApplication.getConfig().getLoginStatus()) {
                    if("1".equals(response.getReal_login_pwd_status()))
                    {
                        Intent intentUpData = new Intent(context, UpdataPwdNewActivity.class);
                        intentUpData.putExtra("UPDATE_PASSWORD_TYPE", 0);
                        intentUpData.putExtra("phone",
                                SharePreferenceUtil.getInstance(context).getData("Uname"));
                        context.startActivity(intentUpData);
                    }else {//注册登录密码
                        String phone = SharePreferenceUtil.getInstance(context).getData("username");
                        Intent intentRegister = new Intent(context,RegisterPasswordNewActivity.class);
                        intentRegister.putExtra("password_type", 0);
                        intentRegister.putExtra("username", phone);
                        context.startActivity(intentRegister);
                    }

                }
                else
                    {
                    MyApplication.toLogin(context);
                }

            }
        });
    }
 //交易密码
    private void doTrade(final SettingInFoResponse response) {
        // Mirrors doLoginPassword with type 1 for both screens, but passes no phone or username
        // extra.
        if("1".equals(response.getReal_pay_pwd_status())){
            setting_info_tv.setText("修改交易密码");
        }else {
            setting_info_tv.setText("设置交易密码");
        }
        setting_info_rl.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.getConfig().getLoginStatus())
                    {
                    // userInFo is true only when SettingActivity saw verification status "1".
                    // Otherwise the tap shows a dialog whose "确定" button opens
                    // MyInformationActivity, and no password screen is opened.
                    if(response.isUserInFo())
                    {
                        if("1".equals(response.getReal_pay_pwd_status()))
                            {
                            Intent intentUpData = new Intent(context, UpdataPwdNewActivity.class);
                            intentUpData.putExtra("UPDATE_PASSWORD_TYPE", 1);
                            context.startActivity(intentUpData);
                        }else {//注册交易密码
                            Intent intentRegister = new Intent(context,RegisterPasswordNewActivity.class);
                            intentRegister.putExtra("password_type", 1);
                            context.startActivity(intentRegister);
                        }
                    }else {//弹出弹框
                        AlertDialog dialog = new AlertDialog(context).builder().setCancelable(false)
                                .setMsg("亲，请先填写个人信息哦~");
                        dialog.setPositiveBold().setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentMyInformation = new Intent(context,MyInformationActivity.class);
                                context.startActivity(intentMyInformation);
                            }
                        }).show();
                    }
                }
                else
                    {
                    MyApplication.toLogin(context);
                }

            }
        });
    }

   //普通列表
    private void doNormal(final SettingInFoResponse response) {
        // When logged in, a blank url makes the tap do nothing.
        setting_info_rl.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.getConfig().getLoginStatus()) {
                    if (!StringUtil.isBlank(response.getUrl())) {
                        SchemeUtil.schemeJump(context, response.getUrl());
                    }
                }
                else {
                    MyApplication.toLogin(context);
                }
            }
        });
    }

}
