/*
 * Chooses which server config endpoint the app uses, then opens the splash screen and requests the
 * remote config. In debug builds (ConfigUtil.isDebug) it shows three choices, and each click sets
 * AppConfig.configUrl; in other builds it sets the online endpoint at once. Both paths start
 * SplashActivity, finish this screen and call requestConfig, which reads whatever
 * AppConfig.configUrl now holds. reportDevice sends device and user details, but only when user
 * info is present.
 */
package com.galvovo.mcc.component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.net.bean.ConfigRequestBean;
import com.galvovo.mcc.net.bean.DeviceRepoetRequestBean;
import com.galvovo.mcc.util.AppConfig;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.utils.DeviceUtils;

/**
 * 选择url界面 
 */
public class SelectURLActivity extends MyBaseActivity implements OnClickListener{
	
	TextView layout114, layout214, layoutOnline;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Only debug builds show the picker; other builds go straight to the splash screen with
		// the online endpoint.
		if(ConfigUtil.isDebug){
			setContentView(R.layout.activity_select_url);
			
			layout114 = (TextView)findViewById(R.id.layout_114);
			layout214 = (TextView)findViewById(R.id.layout_214);
			layoutOnline = (TextView)findViewById(R.id.layout_online);
			
			layout114.setOnClickListener(this);
			layout214.setOnClickListener(this);
			layoutOnline.setOnClickListener(this);
		}else{
			AppConfig.configUrl = "https://credit.lender.example/credit-app/config";
			startActivity(new Intent(SelectURLActivity.this, SplashActivity.class));
			finish();
			requestConfig();
		}
	}

	@Override
	public void onInitView() {
	}

	@Override
	public void onDataLoaded() {
	}

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// An unmatched id still reaches finish and requestConfig below, using whatever
		// AppConfig.configUrl already held.
		switch (v.getId()) {
		case R.id.layout_114:
			AppConfig.configUrl = "http://203.0.113.114/lender/app/credit/web/credit-app/config";
			startActivity(new Intent(SelectURLActivity.this, SplashActivity.class));
			break;
		case R.id.layout_214:
			AppConfig.configUrl = "http://192.168.39.214/app/credit/web/credit-app/config";
			startActivity(new Intent(SelectURLActivity.this, SplashActivity.class));
			break;
		case R.id.layout_online:
			AppConfig.configUrl = "https://credit.lender.example/credit-app/config";
			startActivity(new Intent(SelectURLActivity.this, SplashActivity.class));
			break;
		default:
			break;
		}
		
		finish();
		
		requestConfig();
	}
	
	private void requestConfig() {
		// When the system property named by ConfigUtil.CONFIG_URL_SETTING is set, it takes
		// precedence over AppConfig.configUrl.
		String requestUrl = System.getProperty(ConfigUtil.CONFIG_URL_SETTING, AppConfig.configUrl);
		
		ConfigRequestBean configBean = new ConfigRequestBean();
		// The request carries the config version from DeviceUtils, and ConfigRequestListener
		// handles the reply.
		configBean.setConfigVersion(DeviceUtils.getConfigVersion(SelectURLActivity.this));
		
		getHttp()
				.onGetRequest(requestUrl, configBean, new ConfigRequestListener(this));
	}
	
	/**
	 * 上报设备信息
	 */
	final void reportDevice() {
		// Without user info there is no uid or username to send, so no report is made.
		if (MyApplication.getConfig().getUserInfo() == null)
			return;
		String requestUrl = MyApplication.getConfig().getApiUrl("creditAppDeviceReport");
		DeviceRepoetRequestBean reportBean=new DeviceRepoetRequestBean();
		
		reportBean.setDevice_id(DeviceUtils.getDeviceId(this));
		reportBean.setInstalled_time(DeviceUtils.getInstalledTime(this));
		reportBean.setIdentifyID(DeviceUtils.getIdentifyId());
		// Concatenating with an empty string turns the uid into the String the bean expects.
		reportBean.setUid(""+ MyApplication.getConfig().getUserInfo().getUid());
		reportBean.setUsername(MyApplication.getConfig().getUserInfo().getUsername());
		reportBean.setNet_type(DeviceUtils.getNetType(this));
		
		getHttp().onPostRequest(requestUrl, reportBean,
				new ReportDeviceRequestListener(this));
	}
}
