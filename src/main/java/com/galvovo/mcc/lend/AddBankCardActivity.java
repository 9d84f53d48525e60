package com.galvovo.mcc.lend;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

/**
 * Binds the user's debit card (the verification the main card asks for with code -3): the card
 * number and the phone number the bank holds, sent to the config's creditCardAddBankCard. Bound,
 * the screen closes with RESULT_OK and the card screen, resumed, loads again.
 */
public class AddBankCardActivity extends MyBaseActivity {

    private TitleView title;
    private EditText et_card_no;
    private EditText et_card_phone;
    private TextView tv_bind;

    /** The form's fields as the request's parameters. */
    public static class AddBankCardRequestBean extends BaseRequestBean {
        private String card_no;
        private String phone;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle(getString(R.string.addbankcard_title));
        title.setLeftImageButton(R.drawable.ic_back_blue);
        et_card_no = (EditText) findViewById(R.id.et_card_no);
        et_card_phone = (EditText) findViewById(R.id.et_card_phone);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tv_bind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                bind();
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleMEssage(Message msg) {
    }

    private void bind() {
        String cardNo = et_card_no.getText().toString().replace(" ", "");
        String phone = et_card_phone.getText().toString().trim();
        if (StringUtil.isBlank(cardNo)) {
            showToast(getString(R.string.addbankcard_card_hint));
            return;
        }
        if (StringUtil.isBlank(phone)) {
            showToast(getString(R.string.addbankcard_phone_hint));
            return;
        }
        AddBankCardRequestBean bean = new AddBankCardRequestBean();
        bean.setCard_no(cardNo);
        bean.setPhone(phone);
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(MyApplication.getConfig().getServiceUrl("creditCardAddBankCard"), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("绑定成功");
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
