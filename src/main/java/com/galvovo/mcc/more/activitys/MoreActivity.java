/*
 * Builds the settings screen. initView binds the layout and labels the trade-password row from the
 * user info passed in the starting Intent. initLisenter sends row taps to onClick, which opens a
 * stored URL, starts a password screen, or begins logout. The passed userInfo is shared state:
 * onClick reads its verification and pay-password status, and a RefreshUIEvent of type 4 marks the
 * pay password as set. Logout is a chain: a confirm dialog, a push-info POST, then the logout GET,
 * then a LogoutEvent. Each step continues whether its request succeeds or fails.
 */
package com.galvovo.mcc.more.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.events.MoreActivityEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.more.bean.NewMoreContentBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.net.bean.PushInfoRequestBean;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;
import com.galvovo.mcc.util.MD5Util;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多（设置界面）
 */
public class MoreActivity extends MyBaseActivity implements View.OnClickListener {

	private PackageManager pManager; // PackageManager
    private Activity mActivity;

    private RelativeLayout mAboutMy;
	private RelativeLayout mFeedback;
    private RelativeLayout mCollection;
    private RelativeLayout mModificationLoginPassword;       // 修改登录密码
	private RelativeLayout mModificationTradePassword;			// 修改交易密码
    private TextView mExit;
    private TextView tv_version;

    private RelativeLayout rl_top_back;
    private TextView tv_login_top_display;
    private TextView tv_login_top_left;
    private TextView tv_password_transaction;

    String data, name; TitleView title;
    /**
     * Read from the "userInfo" Intent extra and null when that extra is absent. In that case the
     * trade-password row keeps its layout text, and tapping it always shows the fill-in-info
     * dialog.
     */
    NewMoreContentBean.UserInfoBean userInfo;

	@Override
	public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more);
		mActivity = this;
        // Registered here and unregistered in onDestroy, so RefreshUIEvent deliveries reach this
        // screen only while it is alive.
        EventBus.getDefault().register(this);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent,true);

        rl_top_back = (RelativeLayout) findViewById(R.id.rl_top_back);
        tv_login_top_display = (TextView) findViewById(R.id.tv_login_top_display);
        tv_login_top_left = (TextView) findViewById(R.id.tv_login_top_left);
        // Filters repeat taps on the back bar with NoDoubleClickListener, separately from the
        // Tool.isFastDoubleClick check used in onClick.
        rl_top_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mActivity.finish();
            }
        });
        tv_login_top_display.setText("设置");
        tv_login_top_left.setText("");

        tv_password_transaction = (TextView) findViewById(R.id.tv_password_transaction);
        userInfo = (NewMoreContentBean.UserInfoBean) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            // Only the exact status "1" selects the modify label; any other value, including null,
            // gives the set label.
            if ("1".equals(userInfo.getReal_pay_pwd_status())) {
                tv_password_transaction.setText("修改交易密码");
            }else {
                tv_password_transaction.setText("设置交易密码");
            }
        }

		mAboutMy = (RelativeLayout) findViewById(R.id.layout_about_my);
		mModificationLoginPassword = (RelativeLayout) findViewById(R.id.layout_modification_login_password);
		mModificationTradePassword = (RelativeLayout) findViewById(R.id.layout_modification_trade_password);
		mFeedback = (RelativeLayout) findViewById(R.id.layout_feedback);
        mCollection = (RelativeLayout) findViewById(R.id.layout_collection);
		mExit = (TextView) findViewById(R.id.tv_exit);
		tv_version = (TextView) findViewById(R.id.tv_version);

		// Prefixes the app version with V, so a version of 2.3.0 is shown as V2.3.0.
		tv_version.setText("V" + ViewUtil.getAppVersion(this));
		pManager = this.getPackageManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    // 交易密码设置后刷新当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Only events of type 4 apply. The status is forced to "1" only when it was already
        // non-null, so a null status leaves both the field and the label unchanged.
        if (4 == event.getType()){
            if (userInfo != null) {
                if (userInfo.getReal_pay_pwd_status() != null) {
                    userInfo.setReal_pay_pwd_status("1");
                    tv_password_transaction.setText("修改交易密码");
                }
            }
        }

    }

	/**
	 * All six rows share this activity as their listener, and onClick tells them apart by
	 * comparing the view. The fields are assigned in initView, so initView must run before this.
	 */
	@Override
	public void initLisenter() {
		/**
		 * 注册点击事件
		 */
		mAboutMy.setOnClickListener(this);
		mFeedback.setOnClickListener(this);
        mCollection.setOnClickListener(this);
		mModificationLoginPassword.setOnClickListener(this);
		mModificationTradePassword.setOnClickListener(this);
		mExit.setOnClickListener(this);
	}

	@Override
	public void loadData() {

	}

	@Override
	public void handleMEssage(Message msg) {

	}

	/**
	 * A fast second tap returns before any branch runs. The three link rows pass the URL saved in
	 * SharedPreferences under their own key to SchemeUtil.schemeJump.
	 */
	@Override
	public void onClick(View v) {
		/**
		 * 防止重复点击
		 */
		if (Tool.isFastDoubleClick()) {
			return;
		}

		/**
		 * 关于我的
		 */
		if (v.equals(mAboutMy)) {
			SchemeUtil.schemeJump(MoreActivity.this, SharePreferenceUtil.getInstance(context).getData("about_url"));
		}

		/**
		 * 意见反馈
		 */
		if (v.equals(mFeedback)) {
			SchemeUtil.schemeJump(MoreActivity.this,SharePreferenceUtil.getInstance(MoreActivity.this).getData("feedback_url"));
		}
        /**
         * 收藏
         */
        if (v.equals(mCollection)) {
            SchemeUtil.schemeJump(MoreActivity.this,SharePreferenceUtil.getInstance(MoreActivity.this).getData("fb_order_url"));
        }
        /**
         * 退出
         */
        if (v.equals(mExit)) {
			logoutConfirm();
		}
        /**
         * 修改登录密码
         */
        if (v.equals(mModificationLoginPassword)) {
            // With a logged-in user in the config, opens the change screen with type 0 and the
            // stored "Uname" as the phone extra. With no such user, the tap does nothing.
            if (MyApplication.getConfig().getUserInfo() != null) {
                Intent intent = new Intent(mActivity, UpdataPwdNewActivity.class);
                intent.putExtra("UPDATE_PASSWORD_TYPE", 0);
                intent.putExtra("phone", SharePreferenceUtil.getInstance(this).getData("Uname"));
                startActivity(intent);
            }
        }
        /**
         * 修改交易密码
         */
        if (v.equals(mModificationTradePassword)) {
            // Real-name status "1" is required. Pay-password status "1" then opens the update
            // screen with type 1; any other status opens the register-password screen with
            // password_type 1.
            if (userInfo != null && "1".equals(userInfo.getReal_verify_status())) {
                if ("1".equals(userInfo.getReal_pay_pwd_status())) {
                    Intent intent = new Intent(mActivity, UpdataPwdNewActivity.class);
                    intent.putExtra("UPDATE_PASSWORD_TYPE", 1);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mActivity, RegisterPasswordNewActivity.class);
                    intent.putExtra("password_type", 1);
                    startActivity(intent);
                }
            }else {
                // Covers unverified or missing user info. The only button closes this screen and
                // posts MoreActivityEvent, and whichever subscriber receives it handles the next
                // step.
                new AlertDialog(this).builder()
                        .setCancelable(false)
                        .setMsg("亲，请先填写个人信息哦~")
                        .setPositiveBold()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                EventBus.getDefault().post(new MoreActivityEvent());
                            }
                        }).show();
            }
        }
	}

    /**
     * The bold positive button is labelled cancel and has an empty handler; the negative exit
     * button starts logout. Before logging out, the exit handler posts the MD5 of the stored uid
     * as the nick name, with is_bind "0", to the push-upload URL from the config.
     */
    private void logoutConfirm(){
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setMsg("是否确定退出?")
                .setPositiveBold()
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.loadingDefault(MoreActivity.this);
                String uid = SharePreferenceUtil.getInstance(context).getData("uid");
                String url = MyApplication.configUtil.getKoaConfig().getAppUploadJpush();
                PushInfoRequestBean requestBean = new PushInfoRequestBean();
                requestBean.setNick_name(MD5Util.getMd5Value(uid));
                requestBean.setPlate_name("jiguang");
                requestBean.setIs_bind("0");
                // Both callbacks hide the loading view and call logout, so a failed push-info
                // request never stops the logout.
                getHttp().onPostRequest(url, requestBean, new HttpResultInterface() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", "推送信息提交成功：" + result);
                        ViewUtil.hideLoading();
                        logout();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        Log.e("TAG", "推送信息提交失败：" + error.getErrMessage());
                        ViewUtil.hideLoading();
                        logout();
                    }
                });
            }
        }).show();
    }

    /**
     * 注销
     */
    private void logout(){
        // Sends the logout GET with an empty BaseRequestBean. Success and failure both post
        // LogoutEvent, so subscribers learn of the logout even when the server call fails.
        String logouturl = MyApplication.getConfig().getServiceUrl("creditUserLogout");
        getHttp().onGetRequest(logouturl, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new LogoutEvent(activity));
            }

            @Override
            public void onFailed(HttpError error) {
                EventBus.getDefault().post(new LogoutEvent(activity));
            }
        });

    }
}
