package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.EmergencyContactRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.lib.QCActivityTAG;

/**
 * 紧急联系人认证: shows the saved emergency contact (creditCardGetContacts) and saves the one
 * typed in (creditCardSaveContacts). A save ends the screen with RESULT_OK, leaving without one
 * with RESULT_CANCELED, which a page that opened it through the bridge hears as the result.
 */
@QCActivityTAG("emergency_contact")
public class AuthEmergencyContactActivity extends MyBaseActivity {

    private TitleView title;
    private EditText et_contact_name;
    private EditText et_contact_mobile;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_emergency_contact);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("紧急联系人");
        title.setLeftImageButton(R.drawable.icon_back);
        et_contact_name = (EditText) findViewById(R.id.et_contact_name);
        et_contact_mobile = (EditText) findViewById(R.id.et_contact_mobile);
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                save();
            }
        });
    }

    @Override
    public void loadData() {
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetContacts");
        getHttp().onGetRequest(url, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                JSONObject item = JSONObject.parseObject(result).getJSONObject("item");
                if (item != null) {
                    et_contact_name.setText(item.getString("name"));
                    et_contact_mobile.setText(item.getString("mobile"));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                showToast(error.getErrMessage());
            }
        });
    }

    private void save() {
        String name = et_contact_name.getText().toString().trim();
        String mobile = et_contact_mobile.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            showToast("请输入联系人姓名");
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        EmergencyContactRequestBean requestBean = new EmergencyContactRequestBean();
        requestBean.setName(name);
        requestBean.setMobile(mobile);
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(MyApplication.getConfig().getServiceUrl("creditCardSaveContacts"), requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }
}
