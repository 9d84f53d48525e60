package com.galvovo.mcc.more.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.more.bean.UpdataPwdRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ViewUtil;

/**
 * 修改密码. Extra UPDATE_PASSWORD_TYPE 0: the login password, as UpdataPwdActivity changes it (extra
 * phone shown). 1: the 6-digit trade password, old one first (creditUserChangePaypassword); there
 * is no forgotten-trade-password link.
 */
public class UpdataPwdNewActivity extends UpdataPwdActivity {

    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_TRADE = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getIntent().getIntExtra("UPDATE_PASSWORD_TYPE", TYPE_LOGIN) != TYPE_TRADE) {
            return;
        }
        titleView.setTitle("修改交易密码");
        tv_forget.setVisibility(View.GONE);
        tv_userPhone.setVisibility(View.GONE);
        for (EditText edit : new EditText[]{et_old_pwd, et_new_pwd, et_new_pwd_again}) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        tv_complete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                changeTradePwd();
            }
        });
    }

    private void changeTradePwd() {
        String oldPwd = et_old_pwd.getText().toString().trim();
        String pwd = et_new_pwd.getText().toString().trim();
        String confirmPwd = et_new_pwd_again.getText().toString().trim();
        if (!oldPwd.matches("\\d{6}") || !pwd.matches("\\d{6}")) {
            showToast("交易密码为6位数字");
        } else if (!pwd.equals(confirmPwd)) {
            showToast("两次密码不一致");
        } else {
            MyApplication.loadingDefault(this);
            UpdataPwdRequestBean requestBean = new UpdataPwdRequestBean();
            requestBean.setOld_pwd(oldPwd);
            requestBean.setNew_pwd(pwd);
            getHttp().onPostRequest(MyApplication.getConfig().getServiceUrl("creditUserChangePaypassword"), requestBean,
                    new HttpResultInterface() {
                        @Override
                        public void onSuccess(String result) {
                            ViewUtil.hideLoading();
                            new AlertDialog(UpdataPwdNewActivity.this).builder()
                                    .setCancelable(false).setMsg("交易密码修改成功")
                                    .setPositiveBold()
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            ViewUtil.hideLoading();
                            showToast(error.getErrMessage());
                        }
                    });
        }
    }
}
