/*
 * Phone-number sign-in and sign-up screen with three modes held in loginType: SMS-code login (0),
 * password login (1) and registration (2), switched by changeViewState. Three text watchers group
 * the phone number as 3-4-4 digits and enable the submit button once the current mode's fields are
 * filled. The submit handler strips spaces, posts to a login or login-register endpoint and on
 * success posts a LoginEvent through EventBus, then either returns a result or opens MainActivity.
 * Requesting a code may first need an image-captcha dialog, after which mHandler runs a 60-second
 * resend countdown. A global layout listener infers from the scroll view's height which keyboard
 * is open and scrolls the form.
 */
package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.SplashActivity;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.ucenter.bean.GetFindPwdVerifyRequestBean;
import com.galvovo.mcc.ucenter.bean.RefreshIdentifyingCodeRequestBean;
import com.galvovo.mcc.ucenter.bean.RegisterPhoneRequestBean;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.ucenter.view.IdentifyingCodeDialog;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SdkHelpUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.qc.iconkit.IconTextView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** 登陆 **/
public class LoginActivity extends MyBaseActivity {
    /**
     * 标识key
     */
    public static final String SERVICE_MSG_REGISTER = "register_protocol_msg";


    /**
     * 手机号
     */
    private EditText et_phone_number;
    /**
     * 密码
     */
    private EditText et_password;
    /**
     * 验证码
     */
    private EditText et_verification;
    /**
     * 获取验证码
     */
    private TextView tv_verification;
    /**
     * 登录或者注册
     */
    private TextView tv_next;

    /**
     * 忘记密码
     */
    private TextView tv_forget_pwd_new;
    /**
     * 密码登录。验证码登录，手机号快速登录切换
     */
    private TextView tv_login_type_new;
    /**
     * These containers are toggled by changeViewState: layout_pwd is visible only in password mode
     * (1), layout_identifying_code only in code login (0) and registration (2), and
     * layout_login_more in every mode.
     */
    private LinearLayout layout_login_more;
    private LinearLayout layout_pwd;
    private RelativeLayout layout_identifying_code;
    /***
     * 键盘类型
     * 0验证码登录，1密码登录，2注册
     **/
    private int loginType = 1;
    /**
     * Host view handed to showKeyboard when the phone field is touched, so digits come from the
     * custom number keyboard.
     */
    private View llCustomerKb;
    /**
     * Title and corner labels are rewritten per mode by changeViewState; the left label reads as a
     * register link in login modes and opens customer service in register mode.
     */
    private TextView tv_login_top_display;
    private TextView tv_login_top_left;
    /**
     * Only TranslateAn animates it, and that animation sets it GONE when the slide ends.
     */
    private ImageView iv_logo;
    /**
     * 是否以返回结果的方式打开  是：登录后返回结果并关闭
     * 否：登录后跳转到主界面
     */
    private boolean is_for_result;
    /**
     * Starts as the raw username extra, then holds the number read from the field with spaces
     * removed on submit, code and voice requests; it is later passed to the password-setup screen
     * and to device-info uploads.
     */
    private String userName;
    /**
     * Copy of the username extra, read only by doEditTextPhone for the initial formatting.
     */
    private String trimUserName;
    /**
     * 图形验证码地址
     */
    private String needICode;

    /**
     * Only logs; views exist only after initView(Bundle) has called setContentView.
     */
    public LoginActivity() {
        Log.e("LoginInit", "LoginActivity");
    }

    /**
     * initView() has to run before initNewView, because initNewView reads the phone text that
     * doEditTextPhone just filled in to decide whether the clear icon starts visible.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_register_phone);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);
        initView();
        initNewView();
        // Screen height feeds the keyboard thresholds in the layout listener; keyHeight is a third
        // of it, e.g. a 1920 px screen gives 640.
        mScreentHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = mScreentHeight / 3;
        // When true, a successful login ends with RESULT_OK and finish instead of starting
        // MainActivity, and onBackPressed reports RESULT_CANCELED.
        is_for_result = getIntent().getBooleanExtra("is_for_result", false);
        // Optional text for the voice-code dialog; when it is blank, showAlertDialog falls back to
        // its built-in prompt.
        mVoice_Message = SharePreferenceUtil.getInstance(this).getData("VOICE_MESSAGE");
    }

    /**
     * 登录注册 临时协议
     * 如果编号是空就不显示，否则显示
     */
    private void showAgreeRegister() {

        // The agreement is stored as HTML under SERVICE_MSG_REGISTER; a blank value hides the
        // agreement line altogether.
        String msg = SharePreferenceUtil.getInstance(this).getData(SERVICE_MSG_REGISTER);
        if (StringUtil.isBlank(msg)) {
            tv_login_agree.setVisibility(View.GONE);
        } else {
            tv_login_agree.setVisibility(View.VISIBLE);
            try {
                // Html.fromHtml parses the markup and String.valueOf keeps only its characters, so
                // the spans added below are the only styling shown.
                String htm = String.valueOf(Html.fromHtml(msg));
                SpannableStringBuilder style = new SpannableStringBuilder(htm);
                UnderlineSpan span = new UnderlineSpan();
                // Underline, bold and gray cover index 7 to the end, leaving the first seven
                // characters plain. A message shorter than seven characters makes setSpan throw,
                // and the empty catch then leaves the view visible with whatever text it already
                // had.
                int start = 7;
                style.setSpan(span, start, htm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan spanbold = new StyleSpan(Typeface.BOLD);
                style.setSpan(spanbold, start, htm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.btn_gray));
                // The color span is inclusive at its end, so text typed or appended after it would
                // also take the gray; the underline and bold are exclusive at both ends.
                style.setSpan(colorSpan, start, htm.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_login_agree.setText(style);
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Binds the first group of views and seeds the phone field from the username extra, grouped
     * the same way the phone watcher groups typed input.
     */
    private void initView() {
        layout_pwd = (LinearLayout) findViewById(R.id.layout_pwd);
        layout_identifying_code = (RelativeLayout) findViewById(R.id.layout_identifying_code);
        layout_login_more = (LinearLayout) findViewById(R.id.layout_login_more);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_password = (EditText) findViewById(R.id.et_password);
        et_verification = (EditText) findViewById(R.id.et_verification);
        tv_verification = (TextView) findViewById(R.id.tv_verification);
        tv_next = (TextView) findViewById(R.id.tv_next);
        llCustomerKb = findViewById(R.id.llCustomerKb);
        tv_login_top_display = (TextView) findViewById(R.id.tv_login_top_display);
        tv_login_top_left = (TextView) findViewById(R.id.tv_login_top_left);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);


        userName = getIntent().getStringExtra("username");
        trimUserName = userName;
        doEditTextPhone();


    }

    /**
     * Regroups the number as 3-4-4 digits. Characters at indexes 3 and 8 are kept whatever they
     * are, other spaces are dropped, and a space is inserted before the last character whenever
     * the builder reaches length 4 or 9 with a non-space at its end. Example: 13812345678 becomes
     * 138 1234 5678, while an already grouped 138 1234 5678 is left unchanged. A blank name skips
     * all of this.
     */
    private void doEditTextPhone() {
        if (!StringUtil.isBlank(trimUserName)
                ) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < trimUserName.length(); i++) {
                if (i == 3 || i == 8 || trimUserName.charAt(i) != ' ') {//3、8 空格
                    sb.append(trimUserName.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }

            et_phone_number.setText(sb.toString());
            // The cursor goes to the end so typing continues after the prefilled number.
            et_phone_number.setSelection(et_phone_number.getText().length());
        }
    }

    /**
     * Slides the logo 50 px up over 500 ms with ease-in-out; hiding it when the slide ends keeps
     * it from jumping back to its start position, since no fill-after is set.
     */
    private void TranslateAn() {
        // 0.0表示X坐标不变，-50是相对于iv_logo的位移
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -50);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("CTAS", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("CTAS", "onAnimationEnd");
                iv_logo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e("CTAS", "onAnimationRepeat");
            }
        });

        iv_logo.setAnimation(animation);
        iv_logo.startAnimation(animation);
    }

    /**
     * 登录类型
     **/
    private TextView tv_account_type;
    /**
     * 默认隐藏，输入不为空时显示
     */
    private IconTextView tv_account_login_clear;
    /**
     * 默认显示
     */
    private IconTextView tv_password_login_eye;
    /**
     * 默认隐藏，输入不为空时显示
     */
    private IconTextView tv_password_login_clear;
    /**
     * 标题
     */
    private RelativeLayout layout_login_toptitle;
    /**
     * 返回文字，默认隐藏，可能需要显示返回
     */
    private TextView tv_login_top_back;
    /**
     * 返回布局
     */
    private RelativeLayout rl_top_back;

    /**
     * 数字密码
     */
    private TextView tv_password;
    /**
     * 语音验证
     */
    private TextView tv_voice_verification;

    /**
     * Its height, read on every layout pass, is what the keyboard heuristics in initLisenter
     * compare against the thresholds.
     */
    private ScrollView login_scrollview;
    /**
     * 登录注册协议
     */
    private TextView tv_login_agree;

    /**
     * Binds the remaining views; the phone clear icon starts visible only if doEditTextPhone
     * already filled the field.
     */
    private void initNewView() {
        tv_login_type_new = (TextView) findViewById(R.id.tv_login_type_new);
        tv_forget_pwd_new = (TextView) findViewById(R.id.tv_forget_pwd_new);
        layout_login_toptitle = (RelativeLayout) findViewById(R.id.layout_login_toptitle);
        tv_login_top_back = (TextView) findViewById(R.id.tv_login_top_back);
        rl_top_back = (RelativeLayout) findViewById(R.id.rl_top_back);
        tv_account_login_clear = (IconTextView) findViewById(R.id.tv_account_login_clear);
        tv_password_login_eye = (IconTextView) findViewById(R.id.tv_password_login_eye);
        tv_password_login_clear = (IconTextView) findViewById(R.id.tv_password_login_clear);
        tv_account_type = (TextView) findViewById(R.id.tv_account_type);
        tv_password = (TextView) findViewById(R.id.tv_password);
        tv_voice_verification = (TextView) findViewById(R.id.tv_voice_verification);
        login_scrollview = (ScrollView) findViewById(R.id.login_scrollview);
        tv_login_agree = (TextView) findViewById(R.id.tv_login_agree);

        if (et_phone_number != null && !StringUtil.isBlank(et_phone_number.getText().toString())) {
            tv_account_login_clear.setVisibility(View.VISIBLE);

        }
        // When a forced login is the only activity in ViewUtil.activities there is nowhere to go
        // back to, so the back label is hidden; onBackPressed checks the same condition to decide
        // on exiting the app.
        if (SplashActivity.FORCELOGIN && ViewUtil.activities.size() == 1) {
            tv_login_top_back.setVisibility(View.GONE);

        }

    }

    /**
     * All listeners are attached to views bound in initView. The three text watchers each end with
     * the same enablement check for tv_next, so editing any field re-evaluates the button for the
     * current mode.
     */
    @Override
    public void initLisenter() {
        /**
         * 改变手机号
         * */
        et_phone_number.addTextChangedListener(phonechangeText);
        /**
         * 改变密码
         * */
        et_password.addTextChangedListener(passwordchangeText);

        /**
         * 改变验证码、
         * */
        et_verification.addTextChangedListener(changeText);

        // Every touch on the phone field is handled here instead of by the field itself.
        et_phone_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean isTouchDeletePhone = false;
                // A touch whose x lies between the start of the right compound drawable (width
                // minus total right padding) and the plain right padding counts as a tap on the
                // drawable and clears the field. Example: width 600, total right padding 80 and
                // padding 20 give the range 520 to 580.
                if (motionEvent.getX() > et_phone_number.getWidth()
                        - et_phone_number.getTotalPaddingRight()
                        && motionEvent.getX() < et_phone_number.getWidth() - et_phone_number .getPaddingRight()) {
                    isTouchDeletePhone = true;
                }
                if (isTouchDeletePhone) {
                    et_phone_number.setText("");
                } else {
                    //显示自定义键盘则不再显示系统键盘
                    if (!isKeyboardShow()) {
                        et_phone_number.requestFocus();
                        showKeyboard(llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, et_phone_number);
                    }
                }
                // Returning true consumes the event, so the EditText's own touch handling does not
                // run for it.
                return true;
            }
        });
        //发送验证码
        tv_verification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The voice-code link appears only after a text code is requested and only when
                // the stored showVoiceVerification flag is true; the base-class activity field is
                // checked for null first.
                if(activity!=null&& SharePreferenceUtil.getInstance(activity).getBoolData("showVoiceVerification",false)){
                    tv_voice_verification.setVisibility(View.VISIBLE);
                }
                // Null captcha text, builder and cookies mark a plain request; the captcha dialog
                // later calls getVerificationCode again with its own values.
                getVerificationCode(null, null,null);
            }
        });/**
         * 登录或者注册
         * */
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before any validation, so taps with an invalid number are
                // counted as well.
                sensorBtnNext();
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The whole request is nested inside the imm null check, so nothing is sent
                    // when the input-method service is unavailable.
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);

                    // Spaces inserted by the formatter are removed before validation, e.g. 138
                    // 1234 5678 is sent as 13812345678.
                    userName = et_phone_number.getText().toString().trim().replace(" ", "");
                    if (StringUtil.isMobileNO(userName)) {
                        final RegisterPhoneRequestBean registerBean = new RegisterPhoneRequestBean();
                        registerBean.setPhone(userName);

                        // Code login and registration share one endpoint with type 0 and the SMS
                        // code; password login uses another endpoint with type 1 and the password.
                        final String url;
                        // 登陆
                        if (loginType == 0 || loginType == 2) {
                            String code = et_verification.getText().toString().trim();
                            registerBean.setType("0");
                            registerBean.setCaptcha(code);
                            url = MyApplication.getKOAConfig().getAppLogPhoneLoginReg();
                        } else if(loginType==1){
                            String pwd = et_password.getText().toString().trim();
                            registerBean.setType("1");
                            registerBean.setPassword(pwd);
                            url = MyApplication.getKOAConfig().getAppLogin();
                        }else{//默认
                            url = "";
                        }

                        // Every login request carries the device id held in Constant.
                        registerBean.setBaiqishi_device_id(Constant.BAIQISHI_DEVICE_ID);
                        // The loading indicator shown here is dismissed first thing in both
                        // callbacks.
                        MyApplication.loadingDefault(LoginActivity.this);
                        getHttp().onPostRequest(url, registerBean, new HttpResultInterface() {
                            @Override
                            public void onSuccess(String result) {
                                com.galvovo.utils.ViewUtil.hideLoading();
                                try {
                                    // A missing item object throws JSONException and ends in the
                                    // network-error toast; a null conversion result shows the same
                                    // toast.
                                    JSONObject json = new JSONObject(result);
                                    JSONObject item = json.getJSONObject("item");
                                    UserInfoBean registerItem = ConvertUtil.toObject(item.toString(), UserInfoBean.class);
                                    if (registerItem != null) {
                                        // A special value of 1 sends the event with the server's
                                        // text and a Login tag; in both forms the event carries
                                        // the user bean and the current mode.
                                        if (1 == registerItem.getSpecial()) {
                                            EventBus.getDefault().post(new LoginEvent(getApplicationContext(), registerItem, "Login", registerItem.getText(), loginType));
                                        } else {
                                            EventBus.getDefault().post(new LoginEvent(getApplicationContext(), registerItem, loginType));
                                        }
                                        Map<String, String> map = new HashMap<>();
                                        map.put("eventType","登录注册业务");
                                        map.put("eventName","登录-登录成功");
                                        // The loginType key is added only for modes 0 and 1,
                                        // mapped to code or password; register-mode events omit
                                        // it.
                                        if(loginType==0||loginType==1){
                                            //登录方式：短信验证码、密码
                                            map.put("loginType",loginType==0?"验证码":"密码");
                                        }
                                        ScUtil.sensorDataClickReport(context, "eventXJK", map);
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
                                        // Modes 0 and 1 leave the screen here; a success in
                                        // register mode instead shows a dialog saying the number
                                        // is already registered, and leaving waits for its button.
                                        if (is_for_result) {

                                            if (loginType==1||loginType==0) {
                                                setResult(RESULT_OK);
                                                finish();
                                            } else if (loginType == 2) {
                                                showAlertDialog(REGISTER_FORRESULT_OK);
                                            }

                                        } else {
                                            if (loginType==1||loginType==0) {
                                                Intent intent_login = new Intent(LoginActivity.this, MainActivity.class);
                                                // CLEAR_TOP with SINGLE_TOP reuses an existing
                                                // MainActivity in the task and removes the
                                                // activities above it, including this one.
                                                intent_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//单例模式
                                                startActivity(intent_login);
                                                finish();
                                            } else if (loginType == 2) {
                                                showAlertDialog(REGISTER_OK);
                                            }
                                        }
                                        // Both SdkHelpUtil calls receive the registration time
                                        // from the response and run after every branch above,
                                        // including those that called finish.
                                        String registerTime = registerItem.getRegistTime();
                                        SdkHelpUtil.getOpenID(4, 2, context, registerTime);
                                        SdkHelpUtil.getOpenID(5, 2, context, registerTime);
                                    } else {
                                        showToast("网络出错,请稍候再试");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("网络出错,请稍候再试");
                                }

                            }

                            @Override
                            public void onFailed(HttpError error) {
                                com.galvovo.utils.ViewUtil.hideLoading();
                                // Error code 3020 carries a JSON body in the detail message with
                                // new_register and item; the user is signed in through LoginEvent
                                // and then steered to password setup.
                                if (error.getErrCode() == 3020) {
                                    try {
                                        JSONObject json = new JSONObject(error.getDetailMessage());
                                        String newReg = json.getString("new_register");
                                        JSONObject item = json.getJSONObject("item");
                                        UserInfoBean registerItem = ConvertUtil.toObject(item.toString(), UserInfoBean.class);
                                        EventBus.getDefault().post(new LoginEvent(LoginActivity.this.getApplicationContext(), registerItem, loginType));
                                        Map<String, String> map = new HashMap<>();
                                        map.put("eventType","登录注册业务");
                                        map.put("eventName","注册-注册成功");
                                        ScUtil.sensorDataClickReport(context, "eventXJK", map);
                                        // new_register equal to 1 only changes the dialog text.
                                        // Both buttons open RegisterPasswordNewActivity with
                                        // password_type 0, an empty message_code and the stripped
                                        // number, then close this screen; the dialog cannot be
                                        // cancelled, so that button is the only way on.
                                        if ("1".equals(newReg)){
                                            new AlertDialog(LoginActivity.this).builder()
                                                    .setCancelable(false)
                                                    .setMsg("已注册成功，请设置登录密码")
                                                    .setPositiveBold()
                                                    .setPositiveButton("设置密码", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(LoginActivity.this,
                                                                    RegisterPasswordNewActivity.class);
                                                            intent.putExtra("password_type", 0);
                                                            intent.putExtra("message_code", "");
                                                            intent.putExtra("username", userName);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }).show();
                                        }else{
                                            new AlertDialog(LoginActivity.this).builder()
                                                    .setCancelable(false)
                                                    .setMsg("请设置登录密码")
                                                    .setPositiveBold()
                                                    .setPositiveButton("设置密码", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(LoginActivity.this,
                                                                    RegisterPasswordNewActivity.class);
                                                            intent.putExtra("password_type", 0);
                                                            intent.putExtra("message_code", "");
                                                            intent.putExtra("username", userName);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }).show();

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToast("网络出错,请稍候再试");
                                    }
                                } else {
                                    // Code 3025 shows the server message in a non-cancelable
                                    // dialog whose button only closes it; every other failure code
                                    // becomes a toast.
                                    if (error.getErrCode() == 3025) {
                                        new AlertDialog(LoginActivity.this).builder()
                                                .setCancelable(false)
                                                .setMsg(error.getErrMessage())
                                                .setPositiveBold()
                                                .setPositiveButton("知道了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).show();
                                    } else {
                                        showToast(error.getErrMessage());
                                    }
                                    Map<String, String> map = new HashMap<>();
                                    map.put("eventType","登录注册业务");
                                    map.put("eventName","登录-登录失败");
                                    if(loginType==0||loginType==1){
                                        //登录方式：短信验证码、密码
                                        map.put("loginType",loginType==0?"验证码":"密码");
                                    }
                                    map.put("errorMsg",error.getErrMessage());
                                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                                    // The device-info upload takes 13 for code login and
                                    // registration and 11 for password login.
                                    if (loginType == 0 || loginType == 2) {
                                        MyApplication.uploadDeviceInfo(context, 13, userName);
                                    } else if(loginType==1) {
                                        MyApplication.uploadDeviceInfo(context, 11, userName);
                                    }
                                }
                            }
                        });
                    } else {
                        // An invalid number never reaches the network; the loading indicator is
                        // not shown in this case.
                        showToast("手机号码输入不正确");
                    }


                }
            }
        });

        // The number must be non-blank and valid before a find-password code is requested;
        // separate toasts cover an empty and a malformed number.
        tv_forget_pwd_new.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), 0);
                if (!StringUtil.isBlankEdit(et_phone_number) && StringUtil.isMobileNO(et_phone_number.getText().toString().trim().replace(" ", ""))) {
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType",eventType);
                    map.put("eventName","登录-点击忘记密码");
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                    forgetPwd(et_phone_number.getText().toString().trim().replace(" ", ""));
                } else if (StringUtil.isBlankEdit(et_phone_number)) {
                    showToast("请先输入手机号");
                } else if (!StringUtil.isMobileNO(et_phone_number.getText().toString().trim().replace(" ", ""))) {
                    showToast("请输入正确的手机号");
                }
            }
        });


        tv_login_type_new.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // From code login or registration this switches to password login, and from
                // password login to code login; only the switch to code login is reported.
                if (loginType == 0) {
                    //密码登录
                    changeViewState(1);

                } else if (loginType == 1) {
                    //验证码登录
                    changeViewState(0);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("eventType", eventType);
                    map.put("eventName", "登录-切换验证码登录");
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                } else if (loginType == 2) {
                    //密码登录
                    changeViewState(1);
                }
            }
        });

        tv_login_top_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                // The same corner button does two jobs: in register mode it opens customer
                // service, otherwise it switches to register mode and shows the back label so
                // onBackPressed can return to login.
                if (loginType == 2) {
                    //联系客服
                    startUnicorn();
                    map.put("eventType", eventType);
                    map.put("eventName", "注册-点击联系客服");
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                } else {
                    //注册
                    tv_login_top_back.setVisibility(View.VISIBLE);
                    changeViewState(2);
                    map.put("pageType", eventType);
                    map.put("pageName", "注册页面");
                    ScUtil.sensorDataClickReport(context, "viewXJK", map);
                }
            }
        });
        /**
         * 眼睛的点击事件
         * 显示密码(默认)  和 不显示密码
         * **/
        tv_password_login_eye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The current method is compared with the shared PasswordTransformationMethod
                // instance to learn whether the password is masked; icon and method then swap
                // together and the cursor is put back at the end.
                if (PasswordTransformationMethod.getInstance()
                        .equals(et_password.getTransformationMethod())) {
                    //show
                    tv_password_login_eye.setText(getResources().getString(R.string.icon_show));
                    et_password.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                } else {
                    //hide
                    tv_password_login_eye.setText(getResources().getString(R.string.icon_hide));
                    et_password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                }

            }
        });


        rl_top_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Going through onBackPressed applies the register-to-login step and the
                // double-press exit to this button too.
                onBackPressed();
            }
        });

        //清除账号
        tv_account_login_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The phone watcher only ever shows this icon and never hides it, so hiding it
                // after clearing has to happen here.
                et_phone_number.setText("");
                et_phone_number.setFocusable(true);
                et_phone_number.requestFocus();
                et_phone_number.setSelection(0);
                tv_account_login_clear.setVisibility(View.INVISIBLE);
            }
        });

        //清除密码
        tv_password_login_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                et_password.setText("");
                et_password.setFocusable(true);
                et_password.requestFocus();
                et_password.setSelection(0);
                tv_password_login_clear.setVisibility(View.INVISIBLE);
            }
        });


        // Runs on every layout pass of the scroll view, so scrolling follows each keyboard open
        // and close.
        login_scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                 ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                     @Override
                                                                                     public void onGlobalLayout() {
                                                                                // Scroll targets in dp, 110 for the system keyboard
                                                                                // and 120 for the custom one, converted to pixels
                                                                                // with dip2px.
                                                                                final int offset = 110;
                                                                                         final int offset2 = 120;
                                                                                         Log.e("CTASAA", "login_scrollview.getHeight() = " + login_scrollview.getHeight() +
                                                                                                 " ===" +
                                                                                                 "viewHeight = " + mScreentHeight + " =====值阀 =" + keyHeight + "=======" +
                                                                                                 "getBottomHeight = " + getBottomHeight());
                                                                                         // Heights between a third and two thirds of the
                                                                                         // screen, less the navigation bar, are read as the
                                                                                         // system keyboard being open. Example: 1920 px with
                                                                                         // no navigation bar gives minHeight 640 and
                                                                                         // maxHeight 1280, so a height of 900 counts as
                                                                                         // system keyboard and 1700 as none.
                                                                                         int minHeight = keyHeight - getBottomHeight();
                                                                                         int maxHeight = (mScreentHeight / 3 * 2) - getBottomHeight();
                                                                                         Log.e("CTASAA", "minHeight = " + minHeight + " ===" +
                                                                                                 "maxHeight = " + maxHeight);

                                                                                         // A showing custom keyboard takes precedence; both
                                                                                         // flags are set and consumed within this same call.
                                                                                         if (isKeyboardShow()) {
                                                                                             isShowSelfKeyBoard = true;
                                                                                         } else if (login_scrollview.getHeight() > minHeight && login_scrollview.getHeight
                                                                                                 () < maxHeight) {
                                                                                             isShowSystemKeyBoard = true;
                                                                                         }
                                                                                         //自定义键盘
                                                                                         if (isShowSelfKeyBoard) {
                                                                                             isShowSelfKeyBoard = false;
                                                                                             // isLastShowSelfKeyBoard remembers that the custom
                                                                                             // keyboard was open, so the first pass after it
                                                                                             // closes takes the scroll-back branch below.
                                                                                             isLastShowSelfKeyBoard = true;
                                                                                             // The scroll is posted 200 ms later through the
                                                                                             // base-class handler rather than done at once.
                                                                                             getHandler().postDelayed(new Runnable() {
                                                                                                 @Override
                                                                                                 public void run() {

                                                                                                     //注册时隐藏协议
                                                                                                     if (loginType == 2) {
                                                                                                         // In register mode the agreement line is hidden
                                                                                                         // whenever a keyboard is detected and shown again
                                                                                                         // when none is, in each branch below.
                                                                                                         tv_login_agree.setVisibility(View.INVISIBLE);
                                                                                                     }
                                                                                                     login_scrollview.smoothScrollTo(0, ConvertUtil
                                                                                                             .dip2px(LoginActivity
                                                                                                             .this, offset2));
                                                                                                     Log.e("CTASAA", "我是数字键盘展示");
                                                                                                 }
                                                                                             }, 200);

                                                                                         } else if
                                                                                                 (isShowSystemKeyBoard) {

                                                                                             isShowSystemKeyBoard = false;
                                                                                             //注册时隐藏协议
                                                                                             if (loginType == 2) {
                                                                                                 tv_login_agree.setVisibility(View.INVISIBLE);
                                                                                             }
                                                                                             login_scrollview.smoothScrollTo(0, ConvertUtil
                                                                                                     .dip2px
                                                                                                     (LoginActivity.this, offset));

                                                                                         } else if
                                                                                                 (isLastShowSelfKeyBoard) {
                                                                                             isLastShowSelfKeyBoard = false;

                                                                                             //自定义键盘隐藏
                                                                                             if (loginType == 2) {
                                                                                                 tv_login_agree.setVisibility(View.VISIBLE);
                                                                                             }
                                                                                             getHandler().postDelayed
                                                                                                     (new Runnable() {
                                                                                                         @Override
                                                                                                         public void run() {
                                                                                                             // A negative target scrolls back toward the top of
                                                                                                             // the form.
                                                                                                             login_scrollview.smoothScrollTo
                                                                                                                     (0, -ConvertUtil
                                                                                                                             .dip2px
                                                                                                                                     (LoginActivity
                                                                                                                                             .this,
                                                                                                                                             offset2));
                                                                                                             Log.e("CTASAA",
                                                                                                                     "我是数字键盘隐藏");
                                                                                                         }
                                                                                                     }, 200);

                                                                                         } else if
                                                                                                 (login_scrollview.getHeight() > minHeight && login_scrollview
                                                                                                 .getHeight() < maxHeight) {
                                                                                             //系统键盘
                                                                                             if (loginType == 2) {
                                                                                                 tv_login_agree.setVisibility(View.INVISIBLE);
                                                                                             }
                                                                                             login_scrollview.smoothScrollTo(0, ConvertUtil.dip2px
                                                                                                     (LoginActivity.this, offset));
                                                                                         } else {
                                                                                             if (loginType == 2) {
                                                                                                 tv_login_agree.setVisibility(View.VISIBLE);
                                                                                             }
                                                                                             // With no keyboard detected, every layout pass
                                                                                             // scrolls back toward the top.
                                                                                             login_scrollview.smoothScrollTo(0, -ConvertUtil
                                                                                                     .dip2px(LoginActivity.this, offset));

                                                                                         }
                                                                                     }
                                                                                 });

        // A voice code is only requested after the user confirms the dialog.
        tv_voice_verification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showAlertDialog(VOICE_VERIFICATION);
            }
        });

        tv_login_agree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The protocol link comes from the service configuration and is opened through
                // SchemeUtil.
                SchemeUtil.schemeJump(LoginActivity.this, MyApplication.getConfig().getServiceUrl("register_protocol_url"));
            }
        });
    }


    /**
     * 统计事件-点击按钮下一步
     */
    private void sensorBtnNext() {
        // The event name depends on register versus login mode, with the login method added for
        // modes 0 and 1.
        Map<String, String> map = new HashMap<String, String>();
        map.put("eventType",eventType);
        String eventName;
        if(loginType == 2){
            eventName = "注册-点击注册按钮";
        } else {
            eventName = "登录-点击登录按钮";
        }
        map.put("eventName", eventName);
        if (loginType == 0 || loginType == 1) {
            //登录方式 :短信验证码登录、密码
            map.put("loginType", loginType == 0 ? "验证码" : "密码");
        }
        ScUtil.sensorDataClickReport(context, "eventXJK", map);
    }

    /**
     * 页面的切换 0 是验证码，1 是密码,2是注册
     **/
    private void changeViewState(int type) {


        // loginType is set before any field is cleared, so the watchers fired by setText already
        // judge tv_next by the new mode. Each case clears only the input it reveals and keeps the
        // phone number; any other value changes nothing.
        switch (type) {
            case 0:
                loginType = 0;
                layout_pwd.setVisibility(View.GONE);
                layout_login_more.setVisibility(View.VISIBLE);
                layout_identifying_code.setVisibility(View.VISIBLE);
                et_verification.setText("");
                // The switch link names the mode it leads to, so code mode offers password login.
                tv_login_type_new.setText("账号密码登录");
                tv_account_type.setText("");
                tv_password.setText("");
                tv_next.setText("登录");
                tv_login_top_display.setText("登录");
                tv_login_top_left.setText("注册");
                tv_login_agree.setVisibility(View.GONE);
                tv_forget_pwd_new.setVisibility(View.INVISIBLE);
                break;
            case 1:
                loginType = 1;
                layout_pwd.setVisibility(View.VISIBLE);
                layout_login_more.setVisibility(View.VISIBLE);
                layout_identifying_code.setVisibility(View.GONE);
                et_password.setText("");
                tv_login_type_new.setText("手机号快捷登录");
                tv_account_type.setText("");
                tv_password.setText("");
                tv_next.setText("登录");
                tv_login_top_display.setText("登录");
                tv_login_top_left.setText("注册");
                //没有协议
                tv_login_agree.setVisibility(View.GONE);
                tv_forget_pwd_new.setVisibility(View.VISIBLE);
                // Password mode hides the voice-code link; code mode leaves it as it is, and it
                // only appears after a text code is requested.
                tv_voice_verification.setVisibility(View.INVISIBLE);
                break;
            case 2:
                loginType = 2;
                layout_pwd.setVisibility(View.GONE);
                layout_login_more.setVisibility(View.VISIBLE);
                layout_identifying_code.setVisibility(View.VISIBLE);
                et_verification.setText("");
                tv_login_type_new.setText("");
                // The +86 prefix label and a blank password label are set only in register mode.
                tv_account_type.setText("+86  ");
                tv_password.setText("  ");
                tv_next.setText("注册");
                tv_login_top_display.setText("注册");
                tv_login_top_left.setText("联系客服");
                // Only register mode shows the agreement, styled by showAgreeRegister.
                showAgreeRegister();
                tv_forget_pwd_new.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Picks a dialog by one of the three int constants; the two registration dialogs show nothing
     * unless loginType is 2.
     */
    private void showAlertDialog(int type) {
        switch (type) {
            case REGISTER_FORRESULT_OK:
                //有弹框
                if (loginType == 2) {
                    // For a caller waiting on a result, confirming returns RESULT_OK; REGISTER_OK
                    // below opens MainActivity instead.
                    new AlertDialog(LoginActivity.this).builder()
                            .setCancelable(false)
                            .setMsg("您的手机号已注册现金卡,可直接登录。")
                            .setPositiveBold()
                            .setPositiveButton("立即登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).show();

                }
                break;
            case REGISTER_OK:
                if (loginType == 2) {
                    new AlertDialog(LoginActivity.this).builder()
                            .setCancelable(false)
                            .setMsg("您的手机号已注册现金卡,可直接登录。")
                            .setPositiveBold()
                            .setPositiveButton("立即登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//单例模式
                                    startActivity(intent);
                                    finish();
                                }
                            }).show();
                }
                break;
            case VOICE_VERIFICATION:

                String voice_message="将收到语音验证码,请注意接听";

                // mVoice_Message replaces the default prompt when it is present.
                if(!StringUtil.isBlank(mVoice_Message)) {
                    voice_message=mVoice_Message;
                }
                new AlertDialog(LoginActivity.this).builder()
                        .setCancelable(false)
                        .setTitle("语音验证码")
                        .setMsg(voice_message)
                        .setPositiveBold()
                        .setPositiveButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // sendNetVoiceMessage rereads the number from the field
                                        // when the user confirms.
                                        sendNetVoiceMessage();
                                    }
                                })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            default:
                break;
        }

    }

    /**
     * 忘记密码
     * */
    private void forgetPwd(final String resultPhone) {

        // Uses the same send-code endpoint as code login, with type find_pwd. On success
        // ForgetPwdActivity gets the number and the response's link as needICode (null when
        // absent), and this screen stays open beneath it.
        String url = MyApplication.getKOAConfig().getAppLoginSendCode();
        GetFindPwdVerifyRequestBean getFindPwdVerifyRequestBean = new GetFindPwdVerifyRequestBean();
        getFindPwdVerifyRequestBean.setPhone(resultPhone);
        getFindPwdVerifyRequestBean.setType("find_pwd");
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(url, getFindPwdVerifyRequestBean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                com.galvovo.utils.ViewUtil.hideLoading();
                try {
                    JSONObject json = new JSONObject(result);
                    Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                    intent.putExtra("username", resultPhone);
                    intent.putExtra("needICode", json.optString("link", null));
                    startActivity(intent);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(HttpError error) {
                com.galvovo.utils.ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * Nothing is loaded up front; all requests start from user actions.
     */
    @Override
    public void loadData() {

    }

    /**
     * Countdown messages go to mHandler, which has its own handleMessage, not to this hook.
     */
    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * Selectors for showAlertDialog; the code only compares them with each other.
     */
    private final static int REGISTER_OK = 273;
    private final static int REGISTER_FORRESULT_OK = 272;
    private final static int VOICE_VERIFICATION = 274;
    /**
     * Both are set in initView(Bundle) and read by the global layout listener.
     */
    private int mScreentHeight = 0;
    private int keyHeight = 0;
    /**
     * 是否显示自定义键盘
     */
    private boolean isShowSelfKeyBoard;
    /**
     * 是否显示系统键盘
     */
    private boolean isShowSystemKeyBoard;
    /**
     * 上次是否显示了自定义键盘，处理一次后重置
     */
    private boolean isLastShowSelfKeyBoard = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Requests focus for the submit button on every resume.
        tv_next.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the countdown, which otherwise keeps reposting itself every
        // second and updating tv_verification.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 刷新图形验证码
     */
    private void refreshIdentfyImage(final IdentifyingCodeDialog.Builder build, final String phone) {
        // GET request for a new captcha image. The returned link is stored in needICode and pushed
        // into the open dialog only when non-blank; it is called from the dialog's image tap and
        // after a failed code request.
        MyApplication.loadingDefault(this);
        String url = MyApplication.getKOAConfig().getAppRefreshCaptcha();
        RefreshIdentifyingCodeRequestBean refreshIdentifyingCodeRequestBean = new RefreshIdentifyingCodeRequestBean();
        refreshIdentifyingCodeRequestBean.setPhone(phone);
        getHttp().onGetRequest(url, refreshIdentifyingCodeRequestBean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                com.galvovo.utils.ViewUtil.hideLoading();
                try {
                    JSONObject json = new JSONObject(result);
                    needICode = json.optString("link", null);
                    if (!StringUtil.isBlank(needICode)) {
                        build.setImageUrl(needICode);
                    }

                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                }

            }

            @Override
            public void onFailed(HttpError error) {
                com.galvovo.utils.ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * 显示图形验证码弹框
     */
    private void showIdentifyingCodeDialog(final String phone) {
        // The builder starts with needICode as its image. Tapping the image refreshes it;
        // submitting calls getVerificationCode with the typed text, this builder and the dialog's
        // cookie map, so the retry sends those cookies back.
        final IdentifyingCodeDialog.Builder build = new IdentifyingCodeDialog.Builder(this, needICode);
        build
                .setOnGetImgClickListener(new NoDoubleClickListener() {

                    @Override
                    public void onNoDoubleClick(View view) {
                        refreshIdentfyImage(build, phone);
                    }
                })
                .setOnClickListener(new IdentifyingCodeDialog.OnApplyBtnCilck() {
                    @Override
                    public void onClick(String text, View view, Map<String, String> map) {
                        getVerificationCode(text, build,map);
                    }
                })
                .create()
                .show();
    }

    /**
     * Seconds left in the resend countdown; reset to 60 by setSendCode and counted down by
     * mHandler.
     */
    private int curTime;

    /**
     * Requests an SMS code for the number in the field. A non-blank link in the reply means an
     * image captcha is needed first and the dialog opens; otherwise the countdown starts and any
     * open dialog is dismissed. On failure an open dialog shows the error as a hint and reloads
     * its image, while a plain request gets a toast and a resend label.
     */
    private void getVerificationCode(String text, final IdentifyingCodeDialog.Builder build, Map<String, String> cookieMap) {
        userName = et_phone_number.getText().toString().trim().replace(" ", "");
        if (StringUtil.isMobileNO(userName)) {
            MyApplication.loadingDefault(this);
            RegisterPhoneRequestBean t_bean = new RegisterPhoneRequestBean();
            t_bean.setPhone(userName);
            // Captcha text and cookies are null on the first attempt; cookies are copied only when
            // the dialog supplied them.
            t_bean.setCaptcha_code(text);
            t_bean.setType("user_login_reg");
            t_bean.setSms_type("0");
            if (cookieMap != null) {
                for (Map.Entry<String, String> cookie : cookieMap.entrySet()) {
                   t_bean.addCookie(cookie.getKey(), cookie.getValue());
                }
            }

            // The same map is completed in the callback with status 1 or 0, plus errorMsg on
            // failure.
            final Map<String, String> map = new HashMap<>();
            map.put("eventType",eventType);
            map.put("eventName","注册-点击获取验证码");
            map.put("verifyCodeType","短信");
            String url = MyApplication.getKOAConfig().getAppLoginSendCode();
            getHttp().onPostRequest(url, t_bean, new HttpResultInterface() {
                @Override
                public void onSuccess(String result) {
                    map.put("status", "1");
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                    com.galvovo.utils.ViewUtil.hideLoading();
                    try {
                        JSONObject json = new JSONObject(result);
                        needICode = json.optString("link", null);
                        if (!StringUtil.isBlank(needICode)) {
                            /**需要图形验证码时弹框**/
                            showIdentifyingCodeDialog(userName);
                        } else {
                            if (build == null) {
                                // The sending label is set only for a plain request; setSendCode
                                // then posts the first tick, which replaces it with the count of
                                // 60.
                                tv_verification.setText("正在发送");
                            }
                            showToast("验证码已发送");
                            setSendCode(true);
                            if (build != null) {
                                build.getDialog().dismiss();
                            }
                        }
                    } catch (Exception e) {
                        showToast("网络出错,请稍候再试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    com.galvovo.utils.ViewUtil.hideLoading();
                    map.put("status", "0");
                    map.put("errorMsg", error.getErrMessage());
                    ScUtil.sensorDataClickReport(context, "eventXJK", map);
                    if (build != null) {
                        build.setHintText("提示：" + error.getErrMessage());
                        refreshIdentfyImage(build, userName);
                    } else {
                        showToast(error.getErrMessage());
                        tv_verification.setText("重新发送");
                    }
                }
            });
        } else {
            showToast("手机号码输入不正确");
        }
    }

    /**
     * The only message id mHandler counts down on; any other id ends the countdown.
     */
    private final static int INTERVAL = 1;
    /**
     * Each INTERVAL message shows curTime, schedules the next message a second later and
     * decrements. Starting from 60 it shows 60 down to 1; the 61st message finds 0 and calls
     * setSendCode(false), re-enabling the button.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INTERVAL:
                    if (curTime > 0) {
                        tv_verification.setText(curTime + "秒");
                        mHandler.sendEmptyMessageDelayed(INTERVAL, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
                default:
                    setSendCode(false);
                    break;
            }
        }

    };
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    private long exitTime = 0;
    private String mVoice_Message;

    /**
     * Both paths reset curTime to 60. true starts the countdown and disables the button in the
     * label color; false enables it again with white text and a resend label.
     */
    private void setSendCode(boolean send) {
        curTime = 60;
        if (send) {
            // 防重复发送验证码
            mHandler.sendEmptyMessage(INTERVAL);
            tv_verification.setTextColor(getResources().getColor(R.color.global_label_color));
            tv_verification.setEnabled(false);
        } else {
            tv_verification.setText("重新发送");
            tv_verification.setTextColor(getResources().getColor(R.color.global_white_color));
            tv_verification.setEnabled(true);
        }

    }

    /**
     * Shows the clear icon for non-empty input and regroups the number on every change with the
     * same rule as doEditTextPhone. Setting the grouped text fires this watcher again, but the
     * text then already matches and the nested call changes nothing, which ends the recursion.
     */
    TextWatcher phonechangeText=  new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s != null && s.length() != 0) {
                tv_account_login_clear.setVisibility(View.VISIBLE);


                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {//3、8 空格
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // The cursor is placed from the edit position: one past start, moved past a
                    // space the formatter added while typing, or back one on deletion. Example:
                    // typing 1 after 138 gives 138 1 with a space at start 3 and before 0, so the
                    // cursor goes to 5. Deleting the 2 in 138 1234 5678 (start 5, before 1)
                    // regroups to 138 1345 678 with the cursor at 5.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    et_phone_number.setText(sb.toString());
                    et_phone_number.setSelection(index);
                }


            }


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Code modes need a non-empty phone and code; password mode needs a non-empty phone
            // and at least 6 password characters. The phone length includes the grouping spaces.
            if (loginType == 0 || loginType == 2) {
                if (et_phone_number.length() > 0 && et_verification.length() > 0) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            } else {
                if (et_phone_number.length() > 0 && et_password.length() >= 6) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }

        }
    };

    TextWatcher passwordchangeText=new TextWatcher() {


        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Unlike the phone icon, this one is hidden again when the password becomes empty.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null || s.length() == 0) {

                tv_password_login_clear.setVisibility(View.INVISIBLE);

            } else {

                tv_password_login_clear.setVisibility(View.VISIBLE);
            }
        }

        public void afterTextChanged(Editable s) {

            // Same check as the phone watcher, so a password edit can enable the button in
            // password mode.
            if (loginType == 0 || loginType == 2) {
                if (et_phone_number.length() > 0 && et_verification.length() > 0) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            } else {
                if (et_phone_number.length() > 0 && et_password.length() >= 6) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }

        }

    };

    TextWatcher changeText=  new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same check again; in password mode a code edit still re-evaluates, though the code
            // field is hidden there.
            if (loginType == 0 || loginType == 2) {
                if (et_phone_number.length() > 0 && et_verification.length() > 0) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            } else {
                if (et_phone_number.length() > 0 && et_password.length() >= 6) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }

        }
    };

    /**
     * Register mode steps back to password login instead of leaving, hiding the back label again
     * for a lone forced login. Otherwise a forced login that is the last activity needs two
     * presses within 2000 ms: the first shows a toast and records the time, the second finishes,
     * tells MobclickAgent the process is ending and calls System.exit. Any other case reports
     * RESULT_CANCELED when a result is expected and leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (loginType == 2) {
            changeViewState(1);
            if (SplashActivity.FORCELOGIN && ViewUtil.activities.size() == 1) {
                tv_login_top_back.setVisibility(View.GONE);

            }
        } else {
            if (SplashActivity.FORCELOGIN && ViewUtil.activities.size() == 1) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    this.finish();
                    MobclickAgent.onKillProcess(this);
                    System.exit(0);
                }
            } else {


                if (is_for_result) {
                    setResult(RESULT_CANCELED);
                }
                super.onBackPressed();
            }


        }

    }

    /**
     * Category value sent with most analytics events on this screen.
     */
    private String eventType = "登录注册业务";

    /**
     * 跳转到联系客服系统
     */
    private void startUnicorn() {
        // A previous chat session is logged out only when a chat uid exists, differs from the uid
        // kept by LoanWebViewActivity and WANGYI_BOOLEAN is still false; the flag is then set, so
        // later calls skip the logout.
        if (!StringUtil.isBlank(Constant.WANGYI_CHAT_UID) && !Constant.WANGYI_CHAT_UID.equals(LoanWebViewActivity.h5_uid)) {
            if (!Constant.WANGYI_BOOLEAN) {
                Unicorn.logout();
            }
        }
        Constant.WANGYI_BOOLEAN = true;
        String title = "现金卡客服";
        ConsultSource source = new ConsultSource("", "", "");
        SessionLifeCycleOptions options = new SessionLifeCycleOptions();
        // The user may close the session and leave the queue.
        options.setCanCloseSession(true).setCanQuitQueue(true);
        source.sessionLifeCycleOptions = options;
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = Constant.WANGYI_CHAT_UID; // 用户 id

        userInfo.authToken = "auth-token-from-user-server";
        // User data is a JSON-style array built from Constant fields, with the real name, the
        // phone and a fixed origin entry at index 3.
        userInfo.data = "[{'key':'real_name','value':'" + Constant.WANGYI_CHAT_REAL_NAME + "'},{'key" +
                "':'mobile_phone','value':'" + Constant.WANGYI_CHAT_USER_NAME + "'},{'index':3,'key':'origin'," +
                "'label':'来源','value':'APP界面'}]";
        boolean setSuccess = Unicorn.setUserInfo(userInfo);
        Log.e("CTAS", setSuccess + "MORE");
        // The chat screen opens only when Unicorn reports the service as available; otherwise the
        // tap shows nothing.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(this, title, source);
        }
    }

    //底部按键的高度 底部按键隐藏时这个值是0
    private int getBottomHeight() {

        // Subtracted from both height thresholds in the layout listener, so a visible navigation
        // bar lowers them.
        int haveSoftKey = Tool.getNavigationBarHeight(this);


        return haveSoftKey;
    }

    /**
     * 发送语音验证码
     */
    private void sendNetVoiceMessage() {
        // Requests the code by voice with sms_type 1; type is register or captcha_login by mode
        // and stays unset in password mode. The countdown is not started and the screen does not
        // change; only the outcome goes to analytics.
        userName = et_phone_number.getText().toString().trim().replace(" ", "");
        RegisterPhoneRequestBean t_bean = new RegisterPhoneRequestBean();
        t_bean.setPhone(userName);
        t_bean.setSms_type("1");
        if (loginType == 2) {
            t_bean.setType("register");
        } else if(loginType == 0) {
            t_bean.setType("captcha_login");
        }
        final Map<String, String> map = new HashMap<>();
        map.put("eventType",eventType);
        map.put("eventName","注册-点击获取验证码");
        map.put("verifyCodeType","语音");
        String url = MyApplication.getKOAConfig().getAppLoginSendCode();
        getHttp().onPostRequest(url, t_bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                map.put("status", "1");
                ScUtil.sensorDataClickReport(context, "eventXJK", map);
                Log.e("CTAS", "VOICEonSuccess");
            }

            @Override
            public void onFailed(HttpError error) {

                map.put("status", "0");
                map.put("errorMsg", error.getErrMessage());
                ScUtil.sensorDataClickReport(context, "eventXJK", map);
                Log.e("CTAS", "VOICEonFailed");
            }
        });
    }

    /**
     * Reports the login page view, adding the from extra when the caller supplied one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> map = new HashMap<>();
        map.put("pageType", eventType);
        map.put("pageName", "登录页面");
        String from = getIntent().getStringExtra("from");
        if (!StringUtil.isBlank(from)) {
            map.put("from", from);
        }
        ScUtil.sensorDataClickReport(context, "viewXJK", map);
    }
}
