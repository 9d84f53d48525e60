/*
 * Polls the verification-result endpoint after certification and shows either a pending state or a
 * finished state with the limit text. Each successful response that is not yet final schedules a
 * delayed LOOPER_MESSAGE on the base-class handler, and handleMEssage calls loadData again for any
 * message it receives. This repeats until the response carries a box, at which point the pending
 * messages are cleared and a non-cancelable dialog offers the card screen, a scheme link, or
 * closing. Every exit path clears the handler queue so that no queued reload runs after finish.
 * Failures replace the content with an error layout whose icon retries the load.
 */
package com.galvovo.mcc.certification_center.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AllCertificationBean;
import com.galvovo.mcc.certification_center.view.picSquareDialog;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.ActivateMoneyEvent;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证完成后，加载认证结果并展示
 */
public class LoadingCertificationActivity extends MyBaseActivity {

    public static final int CertificationActivityFlag = 546;
    private TitleView title;
    private TextView tv_limit;
    private LinearLayout auth_ll_no_data;// 无数据，网络异常布局
    private LinearLayout ll_content;// 内容
    private ImageView iv_anim_loading_arrow;
    private LinearLayout ll_unfinish;
    private LinearLayout ll_isfinish;
    private KDLCImageView kdlciv_gif;
    private TextView tv_desc;
    private TextView tv_skip;
    /**
     * Selectors for the icon and text that connectException shows in the error layout.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_NO_CONN = 1;

    /**
     * The what-code for the delayed reload. handleMEssage does not check it, so any message sent
     * to the handler triggers a reload.
     */
    public static final int LOOPER_MESSAGE = 1;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_laoding_certification);
        SystemBarTintAdjustManager.getInstance().setActivity(this)
                .setStatusBar(R.color.transparent, true);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("激活额度");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        // Back from the title bar posts an event with type 1, which tells it apart from the skip
        // path's default event. It then drops any queued reload so loadData cannot run after
        // finish.
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 发送事件
                ActivateMoneyEvent activateMoneyEvent = new ActivateMoneyEvent();
                activateMoneyEvent.setType(1);
                EventBus.getDefault().post(activateMoneyEvent);
                getHandler().removeCallbacksAndMessages(null);
                finish();
            }
        });
        tv_limit = (TextView) findViewById(R.id.tv_limit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        auth_ll_no_data = (LinearLayout) findViewById(R.id.auth_ll_no_data);
        iv_anim_loading_arrow = (ImageView) findViewById(R.id.iv_anim_loading_arrow);
        ll_unfinish = (LinearLayout) findViewById(R.id.ll_unfinish);
        ll_isfinish = (LinearLayout) findViewById(R.id.ll_isfinish);
        kdlciv_gif = (KDLCImageView) findViewById(R.id.kdlciv_gif);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_skip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Skipping closes every activity recorded in Tool.activities and posts an event
                // with its default type. This activity finishes itself separately below.
                removeBaseCertificationActivity();
                EventBus.getDefault().post(new ActivateMoneyEvent());
                getHandler().removeCallbacksAndMessages(null);
                finish();
            }
        });
    }

    /**
     * 结束Tool.activities中记录的所有activity
     */
    public void removeBaseCertificationActivity() {
        // The null and empty guard means skipping works even when no earlier certification screens
        // were recorded.
        if (Tool.activities != null && Tool.activities.size() > 0) {
            for (MyBaseActivity activity1 : Tool.activities) {
                activity1.finish();
            }
        }
    }

    /**
     * 显示认证结果
     */
    private void showContent(AllCertificationBean.ItemBean item) {
        if (item != null) {
            // A blank message means this step is done. Any non-blank message is taken as pending
            // and shown as the description text.
            boolean isMobileFinished = StringUtil.isBlank(item.getMessage());
            if (isMobileFinished) {
                ll_unfinish.setVisibility(View.GONE);
                ll_isfinish.setVisibility(View.VISIBLE);
                // The two leading spaces pad the limit text. That text comes from the item's
                // button field, not from a separate limit field.
                tv_limit.setText("  " + item.getButton());
                Animation operatingAnim = AnimationUtils.loadAnimation(
                        activity, R.anim.img_animation);
                // Overrides the duration set in the animation resource, so each cycle of the arrow
                // lasts 2000 ms.
                operatingAnim.setDuration(2000);
                iv_anim_loading_arrow.startAnimation(operatingAnim);
                // Polling continues only while there is no box. Each response schedules exactly
                // one delayed reload, so requests run about every 5 s plus the request time.
                if (item.getBox() == null) {
                    // 五秒后重新加载
                    getHandler().sendEmptyMessageDelayed(LOOPER_MESSAGE, 5 * 1000);
                } else {
                    // Clears any pending reload before opening the dialog, so a later poll cannot
                    // open a second dialog.
                    getHandler().removeCallbacksAndMessages(null);
                    showBox(item.getBox());
                }
            } else {
                tv_desc.setText(item.getMessage());
                ll_unfinish.setVisibility(View.VISIBLE);
                ll_isfinish.setVisibility(View.GONE);
                MyApplication.getHttp().onLoadImage("res://" + activity.getPackageName() + "/2130838052", kdlciv_gif);
                // 五秒后重新加载
                getHandler().sendEmptyMessageDelayed(LOOPER_MESSAGE, 5 * 1000);
            }
        }
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void onBackPressed() {
        // Like the title back button, posts a type 1 event and clears queued reloads when the user
        // leaves by the system back key.
        super.onBackPressed();
        // 发送事件
        ActivateMoneyEvent activateMoneyEvent = new ActivateMoneyEvent();
        activateMoneyEvent.setType(1);
        EventBus.getDefault().post(activateMoneyEvent);
        getHandler().removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler in onDestroy as well, so a delayed reload cannot reach a destroyed
        // activity, whatever way it was closed.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void loadData() {
        // The endpoint is looked up by key from the app config, and the request is sent with an
        // empty base request bean.
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetVerificationResult");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        getHttp().onPostRequest(url, baseRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    AllCertificationBean allCertificationBean = ConvertUtil.toObject(result, AllCertificationBean.class);
                    // If the parsed bean or its item is null, showContent is not called and no
                    // reload is scheduled, so polling stops and the screen stays as it is.
                    if (allCertificationBean != null) {
                        if (allCertificationBean.getItem() != null) {
                            AllCertificationBean.ItemBean itemBean = allCertificationBean.getItem();
                            showContent(itemBean);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by parsing or by showContent are shown as a toast, and the
                    // content is swapped for the no-connection layout.
                    ToastUtil.showToast(LoadingCertificationActivity.this, e.getMessage());
                    connectException(TYPE_NO_CONN);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The message is stored on the shared NetFail constant, so it persists. The catch
                // path above does not read it.
                ExceptionType.NetFail.setMessage(error.getErrMessage());
                // NetFail has type 2, so dealException toasts the server message before showing
                // the no-connection layout.
                dealException(ExceptionType.NetFail);
            }
        });
    }

    /**
     * 展示卡片弹窗
     */
    private void showBox(final AllCertificationBean.ItemBean.BoxBean item) {
        try {
            picSquareDialog.Builder builder = new picSquareDialog.Builder(this);
            // The dialog is not cancelable, so the user must pick apply, close, or the link.
            builder.setCancelable(false)
                    .setTv_title_text(item.getTitle(), R.color.global_orange)
                    .setTv_subTitle(item.getSub_title())
                    .setTv_msg_text(item.getSub_link(), R.color.theme_color, true)
                    .setTv_apply_text(item.getButton())
                    .setDialogWidth(0.84f)
                    .setOnApplyClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Apply closes the recorded certification screens and opens the card
                            // screen by its class name string, passing the card name and card type
                            // as extras.
                            removeBaseCertificationActivity();
                            // The card screen is NewMainCardActivity, which reads the card type
                            // from the "type" extra.
                            Intent intent = new Intent().setClassName(LoadingCertificationActivity.this, "com.galvovo.mcc.maincard.NewMainCardActivity");
                            intent.putExtra("CardDesc", item.getCard_name());
                            intent.putExtra("type", item.getCard_type());
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setOnImageCloseListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Close behaves like the skip link: it finishes the recorded screens
                            // and posts the default event.
                            removeBaseCertificationActivity();
                            EventBus.getDefault().post(new ActivateMoneyEvent());
                            finish();
                        }
                    }).setOnMsgClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The link acts only when the box has a non-blank url. Otherwise the click
                    // does nothing and the dialog stays open.
                    if (!StringUtil.isBlank(item.getUrl())) {
                        removeBaseCertificationActivity();
                        SchemeUtil.schemeJump(context, item.getUrl());
                        finish();
                    }
                }
            }).create().show();
        } catch (Exception e) {
            ToastUtil.showToast(LoadingCertificationActivity.this, e.getMessage());
        }
    }

    @Override
    public void handleMEssage(Message message) {
        // Ignores the message contents; every message simply reloads the result.
        Log.e("MyBaseActivity","哈哈");
        loadData();
    }


    /**
     * 基础数据加载异常的类型
     */
    private enum ExceptionType {
        /**
         * 接口数据为空
         */
        NetDataNull(0),
        /**
         * 全部的数据为空
         */
        AllExceptionType(0),
        /**
         * 集合数据为空
         */
        CollectionDataNull(1),
        /**
         * 网络加载失败
         */
        NetFail(2);
        /**
         * Read by dealException: 0 adds no toast, 1 adds a fixed network-error toast, and 2 toasts
         * the stored message.
         */
        private int type;
        private String message;

        private ExceptionType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 处理一些错误的问题
     */
    public void dealException(ExceptionType exceptionType) {
        // NetDataNull and AllExceptionType, both type 0, get no toast. Every type ends by showing
        // the no-connection layout.
        if (exceptionType.getType() == 1) {
            showToast("网络出错,请稍候再试");
        }
        if (exceptionType.getType() == 2) {
            showToast(exceptionType.getMessage());
        }
        connectException(TYPE_NO_CONN);
    }

    /**
     * Hides the content, shows the error layout, and hides its confirm button. A type other than
     * the two constants leaves the icon and text as they were.
     */
    private void connectException(int type) {
        auth_ll_no_data.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        ImageView iv_emotion = (ImageView) auth_ll_no_data.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) auth_ll_no_data.findViewById(R.id.tv_message);
        TextView btn_confirm = (TextView) auth_ll_no_data.findViewById(R.id.btn_confirm);
        btn_confirm.setVisibility(View.GONE);

        if (type == TYPE_NO_DATA) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
            tv_message.setText("暂无数据");
        } else if (type == TYPE_NO_CONN) {
            iv_emotion.setImageResource(R.drawable.icon_nosemaphone);
            tv_message.setText("无网络信号,请重新尝试");
        }
        // The listener is replaced on each call, so only one retry handler is attached to the
        // icon. Tapping it restores the content and requests the result again.
        iv_emotion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                auth_ll_no_data.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }
}
