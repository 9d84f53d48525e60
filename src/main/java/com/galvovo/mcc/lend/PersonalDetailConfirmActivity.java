package com.galvovo.mcc.lend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

/**
 * Confirms what the two sides of the ID card read: extras "fronturl", "backurl" (the pictures),
 * "name" and "number" (as read, which the user may correct). Confirming returns "name", "number"
 * and "enable" 1.
 */
public class PersonalDetailConfirmActivity extends MyBaseActivity {

    private TitleView title;
    private EditText et_name, et_number;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_detail_confirm);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("确认身份信息");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        et_name = (EditText) findViewById(R.id.et_name);
        et_number = (EditText) findViewById(R.id.et_number);
        Intent intent = getIntent();
        et_name.setText(intent.getStringExtra("name"));
        et_number.setText(intent.getStringExtra("number"));
        MyApplication.getHttp().onLoadImage(intent.getStringExtra("fronturl"), (KDLCImageView) findViewById(R.id.iv_front));
        MyApplication.getHttp().onLoadImage(intent.getStringExtra("backurl"), (KDLCImageView) findViewById(R.id.iv_back));
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtil.isBlankEdit(et_name)) {
                    showToast("请输入姓名");
                } else if (StringUtil.isBlankEdit(et_number)) {
                    showToast("请输入身份证号");
                } else {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("name", et_name.getText().toString().trim())
                            .putExtra("number", et_number.getText().toString().trim())
                            .putExtra("enable", 1));
                    finish();
                }
            }
        });
    }
}
