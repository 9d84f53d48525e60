/*
 * Shows and edits the user's work details for one authorization step. loadData fetches the saved
 * work info, fills the form, and only then wires the input listeners. check validates the required
 * fields, and save posts them back. The chosen work type decides which fields matter: when it
 * equals 1, the company block is shown, validated and sent; otherwise it is hidden and only the
 * work type id is sent. The pickers for work type, time in job and payday share one callback keyed
 * by focusView, and isChange records any edit. Lifecycle and click methods report join points to
 * analytics aspects, and onCreateView runs its body through OnCreateViewClosure.
 */
package com.galvovo.mcc.lend.fragment.authfragment.allauthfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.controls.PopupWindowManager;
import com.galvovo.mcc.controls.SelectorCityPicker;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.lend.BaseAuthActivity;
import com.galvovo.mcc.lend.UpLoadPictureActivity;
import com.galvovo.mcc.lend.bean.EnterTimeAndSalaryBean;
import com.galvovo.mcc.lend.bean.GetWorkInfoResponseBean;
import com.galvovo.mcc.lend.bean.LendWorkDetailsRequestBean;
import com.galvovo.mcc.lend.bean.city.Province;
import com.galvovo.mcc.lend.fragment.authfragment.MyAuthBaseFragment;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class LendWorkDetailsFragment extends MyAuthBaseFragment {

	// join points reported to the analytics aspects
	private static final JoinPoint.StaticPart ON_CREATE_VIEW_PART;
	private static final JoinPoint.StaticPart ON_HIDDEN_CHANGED_PART;
	private static final JoinPoint.StaticPart ON_RESUME_PART;
	private static final JoinPoint.StaticPart BOTTOM_CLICK_PART;
	private static final JoinPoint.StaticPart POPUP_BUTTON_CLICK_PART;

	static {
		// Each signature names the declaring type and the parameter types and names of the method
		// it reports, so keep it in step with that method. The $2 and $11$2$1 suffixes name
		// anonymous classes by their position in this file, so adding or reordering anonymous
		// classes changes which class they point at.
		Factory factory = new Factory("LendWorkDetailsFragment.java", LendWorkDetailsFragment.class);
		ON_CREATE_VIEW_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView",
						"com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment",
						"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
						"inflater:container:savedInstanceState", "", "android.view.View"), 99);
		ON_HIDDEN_CHANGED_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onHiddenChanged",
						"com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment",
						"boolean", "hidden", "", "void"), 494);
		ON_RESUME_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onResume",
						"com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment",
						"", "", "", "void"), 511);
		BOTTOM_CLICK_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment$2",
						"android.view.View", "v", "", "void"), 123);
		POPUP_BUTTON_CLICK_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment$11$2$1",
						"android.view.View", "v", "", "void"), 615);
	}

	/**
	 * Shared instance handed out by newInstance; once it is set, later calls return the same
	 * fragment instead of creating a new one.
	 */
	public static LendWorkDetailsFragment mLendWorkDetailsFragment;
	/**
	 * Tells the shared picker callback which field to fill. The work type, duration and payday
	 * click handlers set it to 1, 2 or 3 just before calling intentPickerActivity.
	 */
	private int focusView;// 得到焦点的控件 1:工作类型；2：在职时长；3：发薪日
	/**
	 * showSaveBtn sets this to true on any text edit, picker choice or area selection; nothing in
	 * this class resets it.
	 */
	private boolean isChange;// 内容是否被修改

	private LinearLayout ll_visibility_work_detail;
	private EditText et_company_address;// 单位地址
	private ClearEditText et_company_name, et_company_phoneNum;// 单位名称 单位电话
	private LinearLayout layout_choose_area, layout_choose_incompany_duration,
			layout_choose_company_payday, layout_choose_badge_pic,// 所在地区，在职时长，发薪时间，工牌照片
			layout_choose_work_type;//工作类型
	private TextView tv_company_area, tv_incompany_duration,
			tv_company_payday, tv_work_type;//所在地区，在职时长，发薪时间，工作类型
	/**
	 * work_type is the category code that turns the company block on when it is 1 and off
	 * otherwise. work_type_id is the value save sends as the chosen type.
	 */
	private int work_type, work_type_id;// 工作类型 工作类型id
	/**
	 * incompany_duration holds the entry_time_type code of the chosen duration, and save sends it
	 * only when it is non-zero. incompany_duration_pos is that entry's index in enter_time_list
	 * and becomes the picker's preselected row.
	 */
	private int incompany_duration, incompany_duration_pos;// 在职时长
	/**
	 * Index of the current choice in work_type_list, passed to the picker so the same row opens
	 * selected.
	 */
	private int work_type_pos;//工作类型选择的位置
	/**
	 * Payday labels from the server; the payday picker opens only when this list is non-null and
	 * non-empty.
	 */
	private List<String> company_payday_list;// 发薪日
	/**
	 * Both lists are filled by loadData; each entry's name is shown in the picker, and its code is
	 * copied on selection.
	 */
	private List<EnterTimeAndSalaryBean> enter_time_list, work_type_list;//入职时长列表；工作类型列表
	/**
	 * Set only from the location result in onActivityResult, and save sends its coordinates when
	 * present. Choosing an area in the city picker leaves it unchanged.
	 */
	private PoiItem poiItem;// 所在区域

	/**
	 * getCityJson fills this on a background thread; it stays null until parsing finishes, and
	 * also stays null if parsing fails.
	 */
	private List<Province> cityJson = null;
	private TextView mTv_HighMoney;
	private RelativeLayout mRl_HighMoney;

	private View mContentView;
	private TitleView title;
	/** 底部视图 **/
	private View mBottomView;
	private RelativeLayout auth_rl_bottom_time;
	private KDLCImageView auth_iv_bottom_time;
	private TextView auth_tv_bottom_time;
	// 输入框内容发生改变时
	TextWatcher changeText = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
								  int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			// initLisenters attaches this watcher only after loadData has filled the fields, so on
			// the first load the server values themselves do not mark the form as edited.
			showSaveBtn();
		}
	};
	private View paddingView;//软键盘上方空白区域
	private View llCustomerKb;//自定义软键盘

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static LendWorkDetailsFragment newInstance() {
		if (mLendWorkDetailsFragment == null) {
			mLendWorkDetailsFragment = new LendWorkDetailsFragment();
		}
		return mLendWorkDetailsFragment;
	}

	/**
	 * Body of onCreateView, run by OnCreateViewClosure. It inflates the layout without a parent,
	 * binds the bottom bar and the form views, then starts the city file load. mContentView must
	 * be assigned first because loadBottomButtom and initView both search it.
	 */
	static View onCreateViewAroundBody(LendWorkDetailsFragment fragment, LayoutInflater inflater,
									   ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		fragment.mContentView = inflater.inflate(
				R.layout.fragment_auth_work_details, null);
		fragment.loadBottomButtom();
		fragment.initView();
		fragment.getCityJson();
		return fragment.mContentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		try {
			// Builds the join point with the three arguments, then passes the around advice a
			// closure that carries the fragment and arguments and returns the view. The state
			// array order must match the indexes OnCreateViewClosure reads.
			JoinPoint point = Factory.makeJP(ON_CREATE_VIEW_PART, this, this,
					new Object[]{inflater, container, savedInstanceState});
			FragmentAspectj aspectj = FragmentAspectj.aspectOf();
			Object[] state = {this, inflater, container, savedInstanceState, point};
			// the around advice runs the original body through the closure
			return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable e) {
			// Rethrows any throwable, checked or not, unchanged, so this override does not have to
			// declare it.
			throw sneakyThrow(e);
		}
	}

	/*
	** 加载底部按钮
	*/
	public void loadBottomButtom() {
		// The bottom bar lives inside the inflated content, so this relies on mContentView already
		// being set.
		mBottomView = mContentView.findViewById(R.id.auth_basefragment_bottom);
		//================更改底部的文字================
		mRl_HighMoney = (RelativeLayout) mBottomView.findViewById(R.id.auth_rl_highmoney);
		mTv_HighMoney = (TextView) mBottomView.findViewById(R.id.auth_tv_highmoney);
		// The button label comes from the argument key "2". With no arguments, the label is set to
		// null, which a TextView shows as empty.
		Bundle bundle = getArguments();
		String buttonName = null;
		if (bundle != null) {
			buttonName = bundle.getString("2");
		}
		mTv_HighMoney.setText(buttonName);
		//================更改底部的文字================
		mTv_HighMoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					JoinPoint point = Factory.makeJP(BOTTOM_CLICK_PART, this, this, v);
					// Saves only when check passes. The finally block reports the click to the
					// analytics aspect whether or not validation or save throws.
					try {
						if (check())
							save();
					} finally {
						ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
					}
				} catch (Throwable e) {
					throw sneakyThrow(e);
				}
			}
		});

		//底部的banner
			auth_rl_bottom_time = (RelativeLayout) mBottomView.findViewById(R.id.auth_rl_bottom_time);
			auth_iv_bottom_time = (KDLCImageView) mBottomView.findViewById(R.id.auth_iv_bottom_time);
			auth_tv_bottom_time = (TextView) mBottomView.findViewById(R.id.auth_tv_bottom_time);
	}

	/**
	 * The null check covers calls made before onCreateView has bound the bottom view.
	 */
	public void setBottomText(String text) {
		if (mTv_HighMoney != null) mTv_HighMoney.setText(text);
	}

	/**
	 * Binds the form views only; initLisenters attaches their listeners later, once loadData
	 * succeeds.
	 */
	private void initView() {
		paddingView = mContentView.findViewById(R.id.paddingView);
		llCustomerKb = mContentView.findViewById(R.id.llCustomerKb);

		et_company_name = (ClearEditText) mContentView
				.findViewById(R.id.et_company_name);
		et_company_phoneNum = (ClearEditText) mContentView
				.findViewById(R.id.et_company_phoneNum);
		et_company_address = (EditText) mContentView
				.findViewById(R.id.et_company_address);

		layout_choose_area = (LinearLayout) mContentView
				.findViewById(R.id.layout_choose_area);
		layout_choose_incompany_duration = (LinearLayout) mContentView
				.findViewById(R.id.layout_choose_incompany_duration);
		layout_choose_company_payday = (LinearLayout) mContentView
				.findViewById(R.id.layout_choose_company_payday);
		layout_choose_badge_pic = (LinearLayout) mContentView
				.findViewById(R.id.layout_choose_badge_pic);

		tv_company_area = (TextView) mContentView
				.findViewById(R.id.tv_company_area);
		tv_incompany_duration = (TextView) mContentView
				.findViewById(R.id.tv_incompany_duration);
		tv_company_payday = (TextView) mContentView
				.findViewById(R.id.tv_company_payday);
		layout_choose_work_type = (LinearLayout) mContentView.findViewById(R.id.layout_choose_work_type);
		ll_visibility_work_detail = (LinearLayout) mContentView.findViewById(R.id.ll_visibility_work_detail);
		tv_work_type = (TextView) mContentView.findViewById(R.id.tv_work_type);
	}

	@Override
	public void onTextChange(String textStr) {
		// Same as setBottomText, but reached through the base fragment's text-change hook; the
		// null check covers calls before the view exists.
		if (mTv_HighMoney != null) mTv_HighMoney.setText(textStr);
	}

	/**
	 * @方法名...... getCityJson
	 * @功能作用...... 读取城市列表作为单位所在地区
	 * @返回 值...... void
	 */
	private void getCityJson() {
		// Reads and parses the city asset off the UI thread and stores the result in cityJson.
		// Only a failure is posted back to the UI thread, to show a toast.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					InputStream is = mActivity.getAssets().open("city.txt");
					int size = is.available();
					// Read the entire asset into a local byte buffer.
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					// The asset bytes are decoded as GB2312 text before being parsed as a JSON
					// array of Province.
					String city = new String(buffer, "GB2312");
					cityJson = JSON.parseArray(city, Province.class);
				} catch (Exception e) {
					// Toasts must be shown on the UI thread, so the failure message is posted
					// there.
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							showToast("获取城市列表失败");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Only records that the form changed; no view is touched here.
	 */
	private void showSaveBtn() {
		isChange = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the location result for request code 1001. It keeps the PoiItem so save can send
		// its coordinates and shows it as "title — (snippet)"; for example, title A and snippet B
		// become "A — (B)".
		if (requestCode == 1001 && mActivity.RESULT_OK == resultCode) {
			poiItem = data.getParcelableExtra("result");
			tv_company_area.setText(poiItem.getTitle() + " — ("
					+ poiItem.getSnippet() + ")");
			showSaveBtn();
		}
	}

	/**
	 * @方法名...... initLisenters
	 * @功能作用...... 初始化各个按键的点击事件
	 * @返回 值...... void
	 */
	private void initLisenters() {
		// Runs after each successful loadData, so every further call adds one more watcher and
		// listener to each view.
		et_company_name.addTextChangedListener(changeText);
		et_company_phoneNum.addTextChangedListener(changeText);
		et_company_address.addTextChangedListener(changeText);
		et_company_phoneNum.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch counts as a hit on the right-hand icon when x lies between (width minus
				// total right padding) and (width minus plain right padding). For example, with
				// width 300, total right padding 60 and right padding 10, x must satisfy 240 < x <
				// 290.
				boolean isHit = event.getX() > (et_company_phoneNum.getWidth()
						- et_company_phoneNum.getTotalPaddingRight())
						&& (event.getX() < ((et_company_phoneNum.getWidth() - et_company_phoneNum
						.getPaddingRight())));
				// A hit clears the number. Otherwise the host activity's custom numeric keyboard
				// is requested, but only if it is not already showing and the activity implements
				// onKeyBoardListener.
				if (isHit) {
					et_company_phoneNum.setText("");
				} else if (!isKeyboardShow() && mActivity instanceof onKeyBoardListener) {
					((onKeyBoardListener) mActivity)
							.showKeyBoard(KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, et_company_phoneNum);
				}
				// Returning true consumes every touch, so the EditText's own touch handling,
				// including opening the system keyboard, never runs.
				return true;

			}
		});
		layout_choose_area.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				// Hides the custom keyboard, then the system one. If no view has focus,
				// getCurrentFocus returns null, and the exception that follows is swallowed.
				hideKeyboard();
				InputMethodManager imm = (InputMethodManager) mActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				try {
					imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
							.getWindowToken(), 0);
				} catch (Exception e) {
				}

				// cityJson may still be null here if the background read has not finished or has
				// failed.
				SelectorCityPicker menuWindow = new SelectorCityPicker(
						mActivity,
						cityJson, "选择地区");
				// display at the bottom of the screen
				menuWindow.showAtLocation(
						(View) mContentView.findViewById(R.id.main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The chosen city text replaces the area label and marks the form edited; poiItem
				// keeps whatever value it had.
				menuWindow
						.setSelectCityEvent(new SelectorCityPicker.SelectCityEvent() {
							@Override
							public void onSelectCity(String city) {
								showSaveBtn();
								tv_company_area.setText(city);
							}
						});
			}
		});

		layout_choose_work_type.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				hideKeyboard();
				InputMethodManager imm = (InputMethodManager) mActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				try {
					imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
							.getWindowToken(), 0);
				} catch (Exception e) {
				}
				// Set before the picker opens so the shared select callback writes to the work
				// type fields.
				focusView = 1;
				// With no work type list loaded, the click only hides the keyboards.
				if (work_type_list != null && work_type_list.size() > 0) {
					ArrayList<CharSequence> arrayList = new ArrayList<>();
					for (EnterTimeAndSalaryBean bean : work_type_list) {
						arrayList.add(bean.getName());
					}
					intentPickerActivity(work_type_pos, arrayList);
				}

			}
		});

		layout_choose_incompany_duration
				.setOnClickListener(new NoDoubleClickListener() {

					@Override
					public void onNoDoubleClick(View v) {
						hideKeyboard();
						InputMethodManager imm = (InputMethodManager) mActivity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						try {
							imm.hideSoftInputFromWindow(mActivity
									.getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
						}
						// Routes the picker result to the duration fields; nothing opens if
						// enter_time_list is null or empty.
						focusView = 2;
						if (enter_time_list != null && enter_time_list.size() > 0) {
							ArrayList<CharSequence> arrayList = new ArrayList<>();
							for (EnterTimeAndSalaryBean bean : enter_time_list) {
								arrayList.add(bean.getName());
							}
							intentPickerActivity(incompany_duration_pos, arrayList);
						}

					}
				});

		layout_choose_company_payday
				.setOnClickListener(new NoDoubleClickListener() {

					@Override
					public void onNoDoubleClick(View v) {
						hideKeyboard();
						InputMethodManager imm = (InputMethodManager) mActivity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						try {
							imm.hideSoftInputFromWindow(mActivity
									.getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
						}
						// Routes the picker result to the payday label; nothing opens if the
						// payday list is null or empty.
						focusView = 3;
						if (company_payday_list != null && company_payday_list.size() > 0) {
							ArrayList<CharSequence> arrayList = new ArrayList<>();
							for (String str : company_payday_list) {
								arrayList.add(str);
							}
							// No payday index is stored, so this picker always opens at row 0.
							intentPickerActivity(0, arrayList);
						}
					}
				});

		layout_choose_badge_pic.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				Intent intent = new Intent(mActivity,
						UpLoadPictureActivity.class);
				// Opens the picture upload screen with upload type "6"; this fragment does not
				// read back any result from it.
				intent.putExtra("uploadtype", "6");
				startActivity(intent);
			}
		});

	}

	/**
	 * Registers the select callback on PickerActivity's static hook before starting it, so only
	 * the latest registration receives the choice. The callback reads focusView when the user
	 * selects, not when it was registered. For example, with focusView 2 and pos 3, the duration
	 * label is set, incompany_duration_pos becomes 3 and incompany_duration takes the entry code
	 * at index 3.
	 */
	private void intentPickerActivity(int pos, ArrayList<CharSequence> arrayList) {
		PickerActivity.setOnValueSelectEvent(new PickerActivity.OnValueSelectEvent() {
			@Override
			public void select(String value, int pos) {
				showSaveBtn();
				if (focusView == 1) {
					tv_work_type.setText(value);
					work_type_pos = pos;
					work_type_id = work_type_list.get(pos).getWork_type_id();
					work_type = work_type_list.get(pos).getWork_type();
					// Only work type 1 shows the company block; any other value hides it, and save
					// then leaves those fields out.
					if (work_type != 1) {
						ll_visibility_work_detail.setVisibility(View.GONE);
					} else {
						ll_visibility_work_detail.setVisibility(View.VISIBLE);
					}
				} else if (focusView == 2) {
					tv_incompany_duration.setText(value);
					incompany_duration_pos = pos;
					incompany_duration = enter_time_list.get(pos).getEntry_time_type();
				} else if (focusView == 3){
					tv_company_payday.setText(value);
				}
			}
		});
		// Passes the labels and the preselected row, then replaces the default transition with the
		// bottom enter animation.
		Intent intent = new Intent(mActivity,PickerActivity.class);
		intent.putCharSequenceArrayListExtra("data", arrayList);
		intent.putExtra("pos", pos);
		startActivity(intent);
		mActivity.overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		try {
			// The boolean is boxed for the join point, and the aspect is notified in finally after
			// the superclass call, even if that call throws.
			JoinPoint point = Factory.makeJP(ON_HIDDEN_CHANGED_PART, this, this, Conversions.booleanObject(hidden));
			try {
				super.onHiddenChanged(hidden);
			} finally {
				FragmentAspectj.aspectOf().onHiddenChangedMethod(point);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void onResume() {
		try {
			// The aspect is notified in finally after the superclass onResume, even if it throws.
			JoinPoint point = Factory.makeJP(ON_RESUME_PART, this, this);
			try {
				super.onResume();
			} finally {
				FragmentAspectj.aspectOf().onResumeMethod(point);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * @方法名...... loadData
	 * @功能作用...... 请求网络数据
	 * @返回 值...... void
	 */
	@Override
	public void loadData() {
		// Shows a loading indicator, which both callbacks hide, then posts an empty base request
		// to the work info service.
		MyApplication.loadingDefault(mActivity);
		String tag = "creditCardGetWorkInfo";
		String url = MyApplication.getConfig().getServiceUrl(tag);
		BaseRequestBean requestBean = new BaseRequestBean();
		getHttp().onPostRequest(url, requestBean, new HttpResultInterface() {
			@Override
			public void onSuccess(String result) {
				ViewUtil.hideLoading();
				try {
					// The payload is the "item" object of the response; if that key is missing,
					// the call throws and control falls into the catch below.
					JSONObject jsonObject = new JSONObject(result);
					jsonObject = jsonObject.getJSONObject("item");

					GetWorkInfoResponseBean bean = ConvertUtil.toObject(
							jsonObject.toString(),
							GetWorkInfoResponseBean.class);
					// Copies the saved work type and picks the matching list entry for the label
					// and picker position. If several entries share the id, the last one wins.
					if (bean != null) {
						//初始化key为工作类型的传递数据
						work_type = bean.getCompany_worktype();
						work_type_id = bean.getCompany_worktype_id();
						work_type_list = bean.getCompany_worktype_list();
						for(EnterTimeAndSalaryBean workTypebean : work_type_list) {
							if (work_type_id == workTypebean.getWork_type_id()) {
								tv_work_type.setText(workTypebean.getName());
								work_type_pos = work_type_list.indexOf(workTypebean);
							}
						}
						// For type 1, each company field is filled only when the server value is
						// non-blank, so a blank value leaves the field as it was.
						// incompany_duration is taken from the server only in this branch.
						if(work_type != 1) {
							ll_visibility_work_detail.setVisibility(View.GONE);
						} else {
							if(!StringUtil.isBlank(bean.getCompany_name())) {
								et_company_name.setText(bean.getCompany_name());
							}

							if(!StringUtil.isBlank(bean.getCompany_phone())) {
								et_company_phoneNum.setText(bean.getCompany_phone());
							}

							if(!StringUtil.isBlank(bean.getCompany_address())) {
								et_company_address.setText(bean.getCompany_address());
								// Puts the cursor after the filled address.
								et_company_address.setSelection(et_company_address.length());
							}

							if(!StringUtil.isBlank(bean.getCompany_address_distinct())) {
								tv_company_area.setText(bean.getCompany_address_distinct());//所在地区
							}

							if(!StringUtil.isBlank(bean.getCompany_payday())) {
								tv_company_payday.setText(bean.getCompany_payday());
							}

							incompany_duration = bean.getCompany_period();
						}
						// Finds the entry whose code equals incompany_duration to set the label
						// and position. For types other than 1, that value is whatever was held
						// before, which is 0 on a fresh instance.
						enter_time_list = bean.getCompany_period_list();
						for(EnterTimeAndSalaryBean enterTimebean : enter_time_list) {
							if (incompany_duration == enterTimebean.getEntry_time_type()) {
								tv_incompany_duration.setText(enterTimebean.getName());
								incompany_duration_pos = enter_time_list.indexOf(enterTimebean);
							}
						}

						company_payday_list = bean.getCompany_payday_list();
						//关闭popwindow
						com.galvovo.mcc.util.ViewUtil.hidePopWin();
						// Listeners are attached only after a successful load, so until then the
						// pickers, touch handling and edit tracking stay inactive.
						initLisenters();
						//设置底部立即借款的提醒
						if (act_info != null) {
							// act_info comes from the base fragment. When present, a strip is
							// shown with its image and title, and tapping it opens a popup.
							auth_rl_bottom_time.setVisibility(View.VISIBLE);
							MyApplication.getHttp().onLoadImageWithCallBack(act_info.getImage(),
									auth_iv_bottom_time, new LoaderImageEvent() {
										@Override
										public void loadComplete(ImageInfo imageInfo) {
											// Sizes the image view to 60% of the loaded image's
											// dimensions, converted as dp. For example, a 200×100
											// image gives 120dp by 60dp.
											RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) auth_iv_bottom_time.getLayoutParams();
											layoutParams.height = ConvertUtil.dip2px(activity,(imageInfo.getHeight() * 0.6f));
											layoutParams.width = ConvertUtil.dip2px(activity,(imageInfo.getWidth() * 0.6f));
											auth_iv_bottom_time.setLayoutParams(layoutParams);
										}

										@Override
										public void loadError() {

										}
									});
							auth_tv_bottom_time.setText(act_info.getTitle());
							auth_rl_bottom_time.setOnClickListener(new NoDoubleClickListener() {
								@Override
								public void onNoDoubleClick(View v) {
									LayoutInflater mInflator = LayoutInflater.from(mActivity);
									View contentView = mInflator.inflate(R.layout.popup_baseauth, null);
									TextView mTitleTv = (TextView) contentView.findViewById(R.id.popup_authbase_title);
									TextView mDescTv = (TextView) contentView.findViewById(R.id.popup_authbase_desc);
									TextView mButtonTv = (TextView) contentView.findViewById(R.id.tv_rent_btn);
									// The popup texts come from the host activity, which must be a
									// BaseAuthActivity or this cast throws.
									mTitleTv.setText(((BaseAuthActivity) mActivity).getFirstTitle());
									mDescTv.setText(((BaseAuthActivity) mActivity).getFirstDesc());
									mButtonTv.setText(((BaseAuthActivity) mActivity).getFirstButtonText());
									View parentView = mInflator.inflate(R.layout.activity_popup_parent, null);

									PopupWindowManager.Builder builder = new PopupWindowManager.Builder(mActivity,
											contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT, false);
									PopupWindowManager popupWindowManager = builder.parentView(parentView).animalStyle(R.style.popwin_anim_style).builder();
									popupWindowManager.setPopupWindowAttributes(mActivity, 0.25f, 1f);
									mButtonTv.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											try {
												// The popup button only dismisses the popup, and the
												// click is still reported to the aspect in finally.
												JoinPoint point = Factory.makeJP(POPUP_BUTTON_CLICK_PART, this, this, v);
												try {
													popupWindowManager.clickDismissPopupWindow();
												} finally {
													ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
												}
											} catch (Throwable e) {
												throw sneakyThrow(e);
											}
										}
									});
								}
							});
						} else {
							auth_rl_bottom_time.setVisibility(View.GONE);
						}
					} else {
						// A null bean and any exception during parsing or filling take the same
						// path: a toast, then the no-connection popup, whose refresh calls
						// loadData again.
						showToast("网络出错,请稍候再试");
						connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
					}
				} catch (Exception e) {
					showToast("网络出错,请稍候再试");
					connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
				}

			}

			@Override
			public void onFailed(HttpError err) {
				// On an HTTP failure, the server's message is shown and the same retry popup is
				// offered.
				ViewUtil.hideLoading();
				showToast(err.getErrMessage());
				connectException(err, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);

			}
		});

	}

	/**
	 * @方法名...... save 
	 * @功能作用...... 数据的保存逻辑
	 * @返回 值...... void
	 */
	private void save() {
		// Posts the work info. work_type_id is sent for every type. For type 1, the address and
		// area are also always sent, while name, phone, payday, duration and coordinates are sent
		// only when filled.
		MyApplication.loadingDefault(mActivity);
		String tag = "creditCardSaveWorkInfo";
		String url = MyApplication.getConfig().getServiceUrl(tag);
		final LendWorkDetailsRequestBean requestBean = new LendWorkDetailsRequestBean();
		if(work_type == 1) {
			requestBean.setCompany_address(et_company_address.getText().toString());
			requestBean.setCompany_address_distinct(tv_company_area.getText()
					.toString());
			if (!StringUtil.isBlankEdit(et_company_name)) {
				requestBean.setCompany_name(et_company_name.getText().toString());
			}
			if (!StringUtil.isBlankEdit(et_company_phoneNum)) {
				requestBean.setCompany_phone(et_company_phoneNum.getText().toString());
			}
			if (!StringUtil.isBlankEdit(tv_company_payday)) {
				requestBean.setCompany_payday(tv_company_payday
						.getText().toString());
			}


			// Zero means no duration was chosen, so the field is left out of the request.
			if (incompany_duration != 0) {
				requestBean.setCompany_period(incompany_duration);
			}

			// Coordinates exist only after a location pick in onActivityResult and are sent as
			// decimal strings.
			if (poiItem != null) {
				if (poiItem.getLatLonPoint() != null) {
					requestBean.setLatitude(""
							+ poiItem.getLatLonPoint().getLatitude());
					requestBean.setLongitude(""
							+ poiItem.getLatLonPoint().getLongitude());
				}

			}
		}
		requestBean.setCompany_worktype(work_type_id);
		getHttp()
				.onPostRequest(url, requestBean, new HttpResultInterface() {
					@Override
					public void onSuccess(String result) {
						ViewUtil.hideLoading();
						showToast("保存成功");
						// The auth manager is told of the result only if it implements
						// onSaveListener; isChange is not cleared here.
						if (getAuthFragmentManager() != null
								&& getAuthFragmentManager() instanceof onSaveListener) {
							getAuthFragmentManager().success();
						}

					}

					@Override
					public void onFailed(HttpError err) {
						ViewUtil.hideLoading();
						showToast(err.getErrMessage());
						if (getAuthFragmentManager() != null
								&& getAuthFragmentManager() instanceof onSaveListener) {
							// On failure, the same guarded manager is told, and the server's
							// message has already been shown.
							getAuthFragmentManager().failed();
						}

					}
				});
	}

	
	/**
	 * Returns true when the work type label is non-blank and, for type 1, the company name, area
	 * and detailed address are non-blank too. It stops at the first blank field and shows that
	 * field's message; phone and payday are optional. For example, type 1 with a name but no area
	 * shows the area message and returns false.
	 */
	private boolean check() {
		boolean result = false;
		if (StringUtil.isBlankEdit(tv_work_type)) {
			showToast("请选择工作类型");
		} else if (work_type == 1) {
			if (StringUtil.isBlankEdit(et_company_name)) {
				showToast("请输入单位名称");
			}else if (StringUtil.isBlankEdit(tv_company_area)) {
				showToast("请选择单位地址");
			} else if (StringUtil.isBlankEdit(et_company_address)) {
				showToast("请输入详细地址");
			} else {
				result = true;
			}
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Shows the shared error popup for err, which is null for parse failures; its refresh action
	 * reloads the data.
	 */
	private void connectException(HttpError err, String style) {
		com.galvovo.mcc.util.ViewUtil.showDefaultPopWin(mActivity, err,
				new com.galvovo.mcc.util.ViewUtil.IOnTouchRefresh() {

					@Override
					public void refresh() {
						loadData();
					}
				}, style);
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked throwable escape undeclared. The declared
		// RuntimeException is never actually returned; it exists so callers can write "throw
		// sneakyThrow(e)".
		throw (T) thrown;
	}

}
