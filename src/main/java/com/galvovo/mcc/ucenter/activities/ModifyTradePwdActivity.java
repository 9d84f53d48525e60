/*
 * Runs a two-stage screen that changes a six-digit trade password. Six TextViews act as digit
 * boxes, filled from a custom NumberKeyboard: first with the old password, then with the new one.
 * The entry state sits in package-private fields (digitIndex, settingNewPwd, oldPwdDigits,
 * newPwdDigits), which the listener and task classes in this package read and change. This class
 * provides the stage transitions enterNewPwdStage and resetToOldPwdStage, plus submitPwdChange. On
 * submit, both digit lists are joined into strings and posted to the userChangePaypassword
 * service, and the reply goes to ModifyTradePwdResponseCallback.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.controls.keyboard.NumberKeyboard;
import com.galvovo.mcc.ucenter.bean.ModifyPayPwdRequestBean;
import com.galvovo.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ModifyTradePwdActivity extends MyBaseActivity {

	TitleView titleView;
	TextView tipView;
	TextView pwdKey1;
	TextView pwdKey2;
	TextView pwdKey3;
	TextView pwdKey4;
	TextView pwdKey5;
	TextView pwdKey6;
	private View keyboardView;
	NumberKeyboard keyboard;
	/**
	 * Filled in initContent in on-screen order pwdKey1 to pwdKey6, so position i in this list is
	 * the i-th box.
	 */
	List<TextView> pwdKeyViews = new ArrayList<TextView>();
	List<String> oldPwdDigits = new ArrayList<String>();
	/**
	 * Position of the next box to fill; both stage methods set it back to 0.
	 */
	int digitIndex = 0;
	/**
	 * false while the old password is being typed, true once enterNewPwdStage has run;
	 * resetToOldPwdStage sets it back.
	 */
	boolean settingNewPwd = false;
	List<String> newPwdDigits = new ArrayList<String>();

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.activity_settrade_pwd);

		/* 设置沉浸式 */
		StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);

		tipView = (TextView) findViewById(R.id.tv_tip);
		titleView = (TitleView) findViewById(R.id.layout_title);
		pwdKey1 = (TextView) findViewById(R.id.ed_pwd_key1);
		pwdKey2 = (TextView) findViewById(R.id.ed_pwd_key2);
		pwdKey3 = (TextView) findViewById(R.id.ed_pwd_key3);
		pwdKey4 = (TextView) findViewById(R.id.ed_pwd_key4);
		pwdKey5 = (TextView) findViewById(R.id.ed_pwd_key5);
		pwdKey6 = (TextView) findViewById(R.id.ed_pwd_key6);
		pwdKeyViews.add(pwdKey1);
		pwdKeyViews.add(pwdKey2);
		pwdKeyViews.add(pwdKey3);
		pwdKeyViews.add(pwdKey4);
		pwdKeyViews.add(pwdKey5);
		pwdKeyViews.add(pwdKey6);
		
		keyboardView = findViewById(R.id.llCustomerKb);
		// The keyboard starts out targeting the first box, pwdKey1.
		keyboard = new NumberKeyboard(this, keyboardView, NumberKeyboard.KeyboardType.NUMBER, pwdKey1);

		initTitle();

		// 设置提示信息
		tipView.setText("请输入原密码");
		// ModifyTradePwdInitTask runs on the activity handler 800 ms later, after the views and
		// keyboard above exist.
		getHandler().postDelayed(new ModifyTradePwdInitTask(this), 800);
	}

	private void initTitle() {
		titleView.setTitle("修改交易密码");
		titleView.setLeftImageButton(R.drawable.icon_back);

	}

	@Override
	public void onPageEnter() {

	}

	@Override
	public void bindEvents() {
		titleView.setLeftClickListener(new ModifyTradePwdBackListener(this));

		// One touch listener instance is shared by all six boxes.
		pwdKey1.setOnTouchListener(touchListener);
		pwdKey2.setOnTouchListener(touchListener);
		pwdKey3.setOnTouchListener(touchListener);
		pwdKey4.setOnTouchListener(touchListener);
		pwdKey5.setOnTouchListener(touchListener);
		pwdKey6.setOnTouchListener(touchListener);

		keyboard.setKeyboardListener(new ModifyTradePwdKeyboardListener(this));
	}

	@Override
	public void handleMessage(Message msg) {

	}

	/**
	 * Field initializers run when the activity object is constructed, so touchListener already
	 * exists by the time bindEvents attaches it.
	 */
	private View.OnTouchListener touchListener = new ModifyTradePwdTouchListener(this);

	/**
	 * Clears the boxes and restarts at 0 for the new password but keeps oldPwdDigits, which
	 * submitPwdChange still needs.
	 */
	final void enterNewPwdStage() {
		settingNewPwd = true;
		for (int i = 0; i < pwdKeyViews.size(); i++) {
			pwdKeyViews.get(i).setText("");
		}
		tipView.setText("请输入新密码");
		digitIndex = 0;
	}

	final void submitPwdChange() {
		requestModifyPwd(joinDigits(oldPwdDigits), joinDigits(newPwdDigits));
	}

	/**
	 * Full reset back to the first stage; unlike enterNewPwdStage, it also empties both digit
	 * lists, so nothing typed earlier can be submitted.
	 */
	final void resetToOldPwdStage() {
		settingNewPwd = false;
		for (int i = 0; i < pwdKeyViews.size(); i++) {
			pwdKeyViews.get(i).setText("");
		}
		tipView.setText("请输入原密码");
		digitIndex = 0;

		oldPwdDigits.clear();
		newPwdDigits.clear();
	}
	
	private void requestModifyPwd(String oldPwd, String newPwd) {
		MyApplication.showLoading(this);
		String url = MyApplication.getConfig().getServiceUrl("userChangePaypassword");
		ModifyPayPwdRequestBean params = new ModifyPayPwdRequestBean();
		params.setNew_pwd(newPwd);
		params.setOld_pwd(oldPwd);
		getHttp().request(url, params, new ModifyTradePwdResponseCallback(this));
	}
	
	/**
	 * Concatenates in list order, then trims outer whitespace. For example, ["1","2","3"] gives
	 * "123", and an empty list gives "".
	 */
	private String joinDigits(List<String> digitList) {
		String str = "";
		for (int i = 0; i < digitList.size(); i++) {
			str += digitList.get(i);
		}
		return str.trim();
	}
}
