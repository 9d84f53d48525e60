/*
 * Account-switching screen. It lists the saved users read from the ConfigUtil entry "userList",
 * plus a trailing "new" entry, through MoreUserAdapter. Item clicks and title clicks go to helper
 * listeners built with this activity.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.MoreUserAdapter;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.utils.JsonUtils;
import com.galvovo.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginMoreuserActivity extends MyBaseActivity{
	
	private TitleView titleView;
	private ListView listView;
	private MoreUserAdapter adapter;
	List<Object> userList;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_moreuser_login);
		
		// Tints the status bar with the theme color before the views are looked up.
		StatusBarHelper.getInstance().with(this)
		.setStatusBarColor(R.color.theme_color, true);
		
		listView = (ListView) findViewById(R.id.moreuserlistview);
		titleView = (TitleView) findViewById(R.id.moreusertitle);
		
		// If parsing gives null, an empty list is used instead, so the append below always has a
		// list to work on.
		userList = JsonUtils.parseList(ConfigUtil.getInstance(this).getString("userList"));
		if(userList == null){
			userList = new ArrayList<Object>();
		}
		// The literal "new" is always added last, so the list shows at least one row even with no
		// saved users.
		userList.add("new");
		adapter = new MoreUserAdapter(this, userList);
		listView.setAdapter(adapter);

		titleView.setTitle("切换账号");
		titleView.setLeftImageButton(R.drawable.icon_back);
		titleView.setLeftTextButton("返回");
		
	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(new MoreUserItemClickListener(this));
		titleView.setTitleClickListener(new MoreUserTitleListener(this));
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
