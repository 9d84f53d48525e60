package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.MyAndPermission.MyPermissionUtil;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.PayLeanResultEvent;
import com.galvovo.mcc.lend.bean.LendRequestBean;
import com.galvovo.mcc.ucenter.bean.LoanResponseBean;
import com.galvovo.mcc.util.CalendarUtil;
import com.galvovo.mcc.util.Constant;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;
import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 输入交易密码. Extra OPERATE names what the password is for: "LEND" submits the loan of extra
 * BEAN (a LendRequestBean) with it and the device fingerprints. The loan applied for is reported
 * to the tracking SDK with its tick, the user may put the repayment days in the calendar, and
 * PayLeanResultEvent type 2 takes the app back to the main screen. A refusal closes this screen
 * and reports PayLeanResultEvent type 3 with the server's code and message (code 3: too many
 * wrong passwords), which the loan-confirm screen shows. 忘记密码 opens ForgetPayPwdActivity.
 */
public class BankInputPwdActivity extends MyBaseActivity {

    private static final int REQUEST_CALENDAR = 2223;

    private TitleView titleView;
    private EditText et_pwd;
    private TextView tv_submit;
    private TextView tv_forget;
    private LoanResponseBean.ItemBean item;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_bank_input_pwd);
        titleView = (TitleView) findViewById(R.id.layout_title);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        titleView.setTitle("输入交易密码");
        titleView.setLeftImageButton(R.drawable.icon_back);
        tv_submit.setEnabled(false);
    }

    @Override
    public void bindEvents() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_submit.setEnabled(s.length() == 6);
            }
        });
        tv_forget.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(BankInputPwdActivity.this, ForgetPayPwdActivity.class));
            }
        });
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("LEND".equals(getIntent().getStringExtra("OPERATE"))) {
                    lend(et_pwd.getText().toString());
                }
            }
        });
    }

    private void lend(String password) {
        final LendRequestBean bean = (LendRequestBean) getIntent().getSerializableExtra("BEAN");
        bean.setPay_password(password);
        bean.setTongdun_device_id(Constant.TONGDUN_DEVICE_ID);
        bean.setBaiqishi_device_id(Constant.BAIQISHI_DEVICE_ID);
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(MyApplication.getKOAConfig().getAppLoanApp(), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                Constant.BAIQISHI_DEVICE_ID = "";
                Constant.TONGDUN_DEVICE_ID = "";
                LoanResponseBean response = ConvertUtil.toObject(result, LoanResponseBean.class);
                if (response == null || response.getItem() == null) {
                    failed(0, "网络出错,请稍候再试");
                    return;
                }
                item = response.getItem();
                MaxentTracking.activation(item.getTick(), null);
                new AlertDialog(BankInputPwdActivity.this).builder()
                        .setCancelable(false)
                        .setMsg("恭喜您提交借款申请成功，您可以添加还款日历提醒，及时提醒您还款，避免预期。")
                        .setNegativeButton("暂不添加", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                done();
                            }
                        })
                        .setPositiveButton("添加", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AndPermission.hasPermission(BankInputPwdActivity.this, MyPermissionUtil.CALENDAR)) {
                                    addCalendar();
                                } else {
                                    askCalendar();
                                }
                            }
                        }).show();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                failed(error.getErrCode(), error.getErrMessage());
            }
        });
    }

    private void failed(int code, String message) {
        EventBus.getDefault().post(new PayLeanResultEvent(3, code, message, "PAY_RESULT_LEND_FAILED", message));
        finish();
    }

    private void askCalendar() {
        AndPermission.with(this)
                .requestCode(REQUEST_CALENDAR)
                .permission(MyPermissionUtil.CALENDAR)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        addCalendar();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showToast("未获得日历权限，无法添加提醒");
                        done();
                    }
                })
                .start();
    }

    /** One reminder per repayment time; a time that cannot be read stops the rest. */
    private void addCalendar() {
        try {
            if (item.getRepayment_time() != null && item.getRepayment_time().size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (String time : item.getRepayment_time()) {
                    CalendarUtil.addCalendarEvent(this, "现金卡还款", "实际还款日以现金卡APP借款详情页面为准", sdf.parse(time).getTime());
                }
                showToast("添加日历提醒成功，可在日历中查看");
            }
        } catch (Exception e) {
            showToast("添加日历提醒失败");
        } finally {
            done();
        }
    }

    private void done() {
        EventBus.getDefault().post(new PayLeanResultEvent(2, 0, "", "PAY_RESULT_LEND_SUCCESS", "借款申请已提交"));
        finish();
    }
}
