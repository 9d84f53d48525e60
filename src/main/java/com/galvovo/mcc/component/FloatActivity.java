/*
 * Runs a debug panel for testers. It shows which backend config is active and lets the user switch
 * to one of the other four, then reloads config and leaves. It also jumps to typed or fixed
 * schemes and empties the cache directory. A second tab runs logcat at a chosen priority on a
 * background LogThread and posts up to 500 lines to a text panel through the handler. The logcat
 * process and its reader are shared fields: the capture thread assigns them and stopThread closes
 * them from the UI thread. startThread always stops any live capture before scheduling a new one.
 */
package com.galvovo.mcc.component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.floatview.CornerTextView;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.DebugChangedEvent;
import com.galvovo.mcc.events.EventController;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.LogUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FloatActivity extends MyBaseActivity implements View.OnClickListener {
    TitleView title_view;
    TextView tv_clear_cache;

    /**
     * The array order is btn_er_2, btn_er_1, btn_er_3, btn_er_4, and button i shows enviroment[i].
     * So btn_er_2 carries the first label.
     */
    CornerTextView[] cornerTextViews;
    CornerTextView btn_er_1;
    CornerTextView btn_er_2;
    CornerTextView btn_er_3;
    CornerTextView btn_er_4;
    TextView tv_current_er;

    RadioButton btn1, btn2;

    CornerTextView tv_log_d, tv_log_e, tv_log_v, tv_log_i, tv_log_w;

    /**
     * Holds the four environments that are not active, in a fixed order, so the index of a clicked
     * button picks its environment.
     */
    String[] enviroment;
    /**
     * These labels are both display text and switch case keys. Being final fields initialised with
     * literals makes them constants, which the switch in initLisenter needs.
     */
    private final String ENVIROMENT_214 = "dev环境";
    private final String ENVIROMENT_69 = "test环境";
    private final String ENVIROMENT_231 = "qa环境";
    private final String ENVIROMENT_PRE = "pre环境";
    private final String ENVIROMENT_ONL = "正式环境";

    ClearEditText et_jump;
    TextView tv_jump;
    TextView tv_uid;
    TextView tv_jsapi;
    TextView tv_callrecord;

    ScrollView v_tab_1;
    LinearLayout v_tab_2;
    //调试面板
    TextView tv_logg;
    private static final int LOG_CLEAR = 0;
    private static final int LOG_MSG = 1;
    LogThread logThread;
    Process process;
    BufferedReader bufferedReader;
    /**
     * Built during construction on the main thread, so messages from LogThread are handled there,
     * where the TextView may be touched. LOG_MSG prepends a newline each time, so after a clear
     * the text reads "\na\nb" once lines "a" and "b" arrive.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOG_CLEAR:
                    tv_logg.setText("");
                    break;
                case LOG_MSG:
                    String log = (String) msg.obj;
                    tv_logg.setText(tv_logg.getText()+"\n"+ log);
                    break;
            }
        }
    };

    //tab切换相关
    TextView tv_tab_change;
    TextView tv_tab_change_loanall;
    ClearEditText et_tab_change;
    /**
     * Selects which of the two modes the next click on tv_tab_change runs. Each click flips it.
     */
    boolean isShowEditTab = true;
    String tabChangeText = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_float);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);

        title_view = (TitleView) findViewById(R.id.tview);
        title_view.setTitle("TEST");
        title_view.setLeftImageButton(R.drawable.icon_back);
        tv_clear_cache = (TextView) findViewById(R.id.tv_clear_cache);

        tv_jsapi = (TextView) findViewById(R.id.tv_jsapi);

        tv_jump = (TextView) findViewById(R.id.tv_jump);
        tv_logg = (TextView) findViewById(R.id.tv_logg);
        tv_logg.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_jump = (ClearEditText) findViewById(R.id.et_jump);


        btn_er_1 = (CornerTextView) findViewById(R.id.btn_er_1);
        btn_er_2 = (CornerTextView) findViewById(R.id.btn_er_2);
        btn_er_3 = (CornerTextView) findViewById(R.id.btn_er_3);
        btn_er_4 = (CornerTextView) findViewById(R.id.btn_er_4);
        v_tab_2 = (LinearLayout) findViewById(R.id.v_tab_2);
        v_tab_1 = (ScrollView) findViewById(R.id.v_tab_1);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);


        tv_log_v = (CornerTextView) findViewById(R.id.tv_log_v);
        tv_log_d = (CornerTextView) findViewById(R.id.tv_log_d);
        tv_log_i = (CornerTextView) findViewById(R.id.tv_log_i);
        tv_log_w = (CornerTextView) findViewById(R.id.tv_log_w);
        tv_log_e = (CornerTextView) findViewById(R.id.tv_log_e);
        tv_current_er = (TextView) findViewById(R.id.tv_current_er);

        cornerTextViews = new CornerTextView[]{btn_er_2, btn_er_1, btn_er_3, btn_er_4};
        tv_callrecord = (TextView) findViewById(R.id.tv_callrecord);

        tv_uid = (TextView) findViewById(R.id.tv_uid);
        // Concatenating with an empty string turns whatever getData returns into text for the
        // label.
        tv_uid.setText(SharePreferenceUtil.getInstance(context).getData("uid") + "");

        tv_tab_change = (TextView) findViewById(R.id.tv_tab_change);
        tv_tab_change_loanall = (TextView) findViewById(R.id.tv_tab_change_loanall);

        et_tab_change = (ClearEditText) findViewById(R.id.et_tab_change);

        // This must run after tv_current_er and cornerTextViews are set, because it writes to
        // both.
        initBtnEnvironment(ConfigUtil.CUR_SERVICE_CONFIG_URL);

    }

    /**
     * Matches the configured URL against four known config URLs, and anything else counts as
     * production. Example: the test URL sets the current label to test环境 and gives the buttons
     * dev, qa, pre, 正式. Both arrays have four entries, so the loop fills every button.
     */
    private void initBtnEnvironment(String currentConfig) {

        if (currentConfig.equals("http://203.0.113.214/app/credit/web/credit-app/config")) {
            tv_current_er.setText(ENVIROMENT_214);
            enviroment = new String[]{ENVIROMENT_69, ENVIROMENT_231, ENVIROMENT_PRE, ENVIROMENT_ONL};
        } else if (currentConfig.equals("http://test-credit.example/credit-app/config")) {
            tv_current_er.setText(ENVIROMENT_69);
            enviroment = new String[]{ENVIROMENT_214, ENVIROMENT_231, ENVIROMENT_PRE, ENVIROMENT_ONL};
        } else if (currentConfig.equals("http://qa-credit.example/credit-app/config")) {
            tv_current_er.setText(ENVIROMENT_231);
            enviroment = new String[]{ENVIROMENT_214, ENVIROMENT_69, ENVIROMENT_PRE, ENVIROMENT_ONL};
        } else if (currentConfig.equals("http://pre-credit.example/credit-app/config")) {
            tv_current_er.setText(ENVIROMENT_PRE);
            enviroment = new String[]{ENVIROMENT_214, ENVIROMENT_69, ENVIROMENT_231, ENVIROMENT_ONL};
        } else {
            tv_current_er.setText(ENVIROMENT_ONL);
            enviroment = new String[]{ENVIROMENT_214, ENVIROMENT_69, ENVIROMENT_231, ENVIROMENT_PRE};
        }

        for (int i = 0; i < cornerTextViews.length; i++) {
            cornerTextViews[i].setText(enviroment[i]);
        }
    }

    /** Deletes what a folder holds, its sub-folders included. */
    private static void deleteContents(java.io.File dir) {
        // listFiles returns null for a plain file or on an I/O error, which ends the recursion.
        // Children are cleared before each delete call so that folders are empty when deleted, and
        // dir itself is kept.
        java.io.File[] files = dir.listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    @Override
    public void initLisenter() {
        // The first click jumps to the typed scheme, then relabels the button and hides the edit
        // box. The next click jumps to the fixed scheme and shows the box again.
        tv_tab_change.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isShowEditTab) {
                    tabChangeText = et_tab_change.getText().toString().trim().trim();
                    SchemeUtil.schemeJump(activity, tabChangeText);
                } else {
                    String url = "koudaikj://app.launch/find";
                    SchemeUtil.schemeJump(activity, url);
                }
                isShowEditTab = !isShowEditTab;
                if (!isShowEditTab) {
                    tv_tab_change.setText("关闭");
                    et_tab_change.setVisibility(View.GONE);
                } else {
                    tv_tab_change.setText("切换");
                    et_tab_change.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_tab_change_loanall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String url = "koudaikj://app.launch/find";
                SchemeUtil.schemeJump(activity, url);
            }
        });
        tv_callrecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventController.sendCallLogShowToast(activity);
            }
        });

        btn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    v_tab_1.setVisibility(View.VISIBLE);
                    v_tab_2.setVisibility(View.GONE);
                }
            }
        });
        // Switching to the log tab empties the panel, so old output is not shown against a new
        // capture.
        btn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    v_tab_2.setVisibility(View.VISIBLE);
                    v_tab_1.setVisibility(View.GONE);
                    tv_logg.setText("");
                    //显示日志面板
                }
            }
        });

        for (int i = 0; i < cornerTextViews.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int finalI = i;
            cornerTextViews[i].setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    EventBus.getDefault().post(new DebugChangedEvent(getApplicationContext()));
                    // Maps the clicked label to the integer stored under KEY_CACHE_CONFIG: dev 1,
                    // test 2, qa 3, pre 4, production 0, and the default also 0. The value is
                    // written before loadConfig is called.
                    switch (enviroment[finalI]) {
                        case ENVIROMENT_214:
                            //修改参数
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 1);
                            break;
                        case ENVIROMENT_69:
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 2);
                            break;
                        case ENVIROMENT_231:
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 3);
                            break;
                        case ENVIROMENT_PRE:
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 4);
                            break;
                        case ENVIROMENT_ONL:
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 0);
                            break;
                        default:
                            SharePreferenceUtil.getInstance(FloatActivity.this).setIntData("KEY_CACHE_CONFIG", 0);
                            break;
                    }
                    MyApplication.app.loadConfig();
                    // Ends any running log capture before the activity is left.
                    stopThread();
                    // Only a logged-in user without forced login is sent to MainActivity.
                    // CLEAR_TOP with SINGLE_TOP clears activities above an existing MainActivity
                    // in the task. Otherwise the activity just finishes.
                    if (!SplashActivity.FORCELOGIN && MyApplication.getConfig().getLoginStatus()) {
                        Intent intent = new Intent(FloatActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        FloatActivity.this.startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }

                }
            });
        }

        tv_clear_cache.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Empties the app cache directory but keeps the directory itself.
                deleteContents(getCacheDir());
            }
        });

        tv_jsapi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                SchemeUtil.schemeJump(FloatActivity.this, "http://test-h.example/misc/api");
            }
        });

        tv_jump.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String userUrl = et_jump.getText().toString().trim().trim();
                // Blank input only shows a toast, so no jump is attempted with an empty scheme.
                if (!StringUtil.isBlank(userUrl))
                    SchemeUtil.schemeJump(FloatActivity.this, userUrl);
                else Toast.makeText(context, "请输入后再尝试", Toast.LENGTH_LONG).show();
            }
        });

        tv_log_v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // "*:V" is a logcat filterspec, meaning every tag at verbose priority or higher.
                // The other level buttons differ only in the letter.
                startThread("*:V", false);
            }
        });

        tv_log_d.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startThread("*:D", false);
            }
        });

        tv_log_i.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startThread("*:I", false);
            }
        });

        tv_log_w.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startThread("*:W", false);
            }
        });

        tv_log_e.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startThread("*:E", false);
            }
        });

        title_view.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                stopThread();
                finish();
            }
        });


    }

    /**
     * The isStop argument is handed to the new thread and then to getLog as its loop flag. Every
     * caller here passes false.
     */
    private void startThread(String level, boolean isStop) {
        if (logThread != null)
            if (logThread.isAlive()) {
                stopThread();
            }
        // Passing null removes every pending callback and message. Rapid taps therefore leave only
        // the last start queued, and queued lines from the previous capture cannot land after the
        // clear.
        handler.removeCallbacksAndMessages(null);
        // After 100 ms the runnable clears the panel and starts the new thread. Because the clear
        // message is queued first, it is handled before any line from that thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(LOG_CLEAR);
                // a Thread can only be started once, so each capture gets a new one
                logThread = new LogThread();
                logThread.setLevel(level);
                logThread.setStop(isStop);
                logThread.start();
            }
        }, 100);
    }

    /**
     * A running capture actually leaves its loop when the reader is closed and the process
     * destroyed. readLine then returns null or throws, and getLog catches the exception. Creating
     * an unstarted LogThread when none exists lets setStop be called without a null check.
     */
    private void stopThread() {
        if (logThread == null) {
            logThread = new LogThread();
        }
        try {
            if (bufferedReader != null)
                bufferedReader.close();
            if (process != null)
                process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        logThread.setStop(true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMEssage(Message msg) {

    }


    /**
     * 开启线程来抓取
     */
    class LogThread extends Thread {
        /**
         * Read once in run and passed by value to getLog.
         */
        private boolean isStop;
        private String level;

        public void setStop(boolean stop) {
            isStop = stop;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        @Override
        public void run() {
            getLog(level, isStop);
        }
    }


    /**
     * Clicks are handled by the listeners attached in initLisenter, so this interface method does
     * nothing.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Runs on LogThread. "logcat -v time -s level -d" dumps the buffered log with timestamps,
     * filtered to the given priority, and then exits. process and bufferedReader are stored in
     * fields so that stopThread can close them from the UI thread.
     */
    public void getLog(String level, boolean isStop) {
        LogUtil.v("--------func start--------");
        LayoutInflater.from(activity);
        try {
            ArrayList<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat");//启动命令：logcat
            commandLine.add("-v");
            commandLine.add("time");
            commandLine.add("-s");
            commandLine.add(level);
            commandLine.add("-d");
            // "logcat -c" clears the device log buffer. It is started once for each line
            // forwarded, without waiting for it to finish.
            ArrayList<String> cleanCommand = new ArrayList<String>();
            cleanCommand.add("logcat");
            cleanCommand.add("-c");
            process =
                    Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String str = null;
            int count = 0;
            // The loop ends when the stream ends, when isStop is true, or once 500 lines are
            // forwarded. readLine runs before isStop is checked, so with isStop true one line is
            // read and then dropped.
            while ((str = bufferedReader.readLine()) != null && !isStop) {
                // at most 500 lines are forwarded to the log panel
                if (count < 500) {
                    Runtime.getRuntime().exec(cleanCommand
                            .toArray(new String[cleanCommand.size()]));
                    Message msg = new Message();
                    msg.what = LOG_MSG;
                    msg.obj = str;
                    handler.sendMessage(msg);
                    // The 10 ms pause per line means a full 500-line capture takes at least 5
                    // seconds.
                    Thread.sleep(10);
                    count++;
                } else {
                    break;
                }
            }
            bufferedReader.close();
            process.destroy();
            // A null str means the stream ran out, as opposed to hitting the cap or the stop flag.
            if (str == null) LogUtil.v("--   is null   --");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.v("--------func end--------");

    }

    @Override
    public void onBackPressed() {
        // Stops the capture before the default back handling finishes the activity.
        stopThread();
        super.onBackPressed();
    }
}
