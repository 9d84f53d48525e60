package com.galvovo.mcc.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.mcc.BuildConfig;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.ChangePwdEvent;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's config and login state. The config answer names the URL of every service key and the
 * KOA host; the logged-in user is kept in the preferences.
 */
public class ConfigUtil {

    /**
     * The setting (a system property) that, when set, is where the config is fetched from, whatever
     * the environment.
     */
    public static final String CONFIG_URL_SETTING = "mcc.config.url";

    /** Config URLs by environment (preference KEY_CACHE_CONFIG): production, dev, test, qa, pre. */
    private static final String[] CONFIG_URLS = {
            "https://credit.lender.example/credit-app/config",
            "http://203.0.113.214/app/credit/web/credit-app/config",
            "http://test-credit.example/credit-app/config",
            "http://qa-credit.example/credit-app/config",
            "http://pre-credit.example/credit-app/config"};

    public static String CUR_SERVICE_CONFIG_URL = CONFIG_URLS[0];

    public static boolean isDebug = BuildConfig.DEBUG;

    private final Context context;
    private final Map<String, String> urls = new HashMap<>();
    private final KoaUtil koaConfig = new KoaUtil();
    private boolean loading;
    private final List<Runnable> waiting = new ArrayList<>();

    public ConfigUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigUtil getInstance(Context context) {
        return MyApplication.configUtil;
    }

    /** Fetches the config of the environment the preference KEY_CACHE_CONFIG names. */
    public void load(HttpProxy http) {
        int environment = prefs().getIntData("KEY_CACHE_CONFIG", 0);
        CUR_SERVICE_CONFIG_URL = CONFIG_URLS[environment >= 0 && environment < CONFIG_URLS.length ? environment : 0];
        loading = true;
        http.onGetRequest(System.getProperty(CONFIG_URL_SETTING, CUR_SERVICE_CONFIG_URL), new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                apply(result);
                loaded();
            }

            @Override
            public void onFailed(HttpError error) {
                loaded();
            }
        });
    }

    /** Takes the service URLs, the KOA host and the page allow-list from a config answer. */
    public void apply(String result) {
        JSONObject item = JSON.parseObject(result).getJSONObject("item");
        urls.clear();
        JSONObject dataUrl = item.getJSONObject("dataUrl");
        for (String key : dataUrl.keySet()) {
        urls.put(key, dataUrl.getString(key));
                }
                KoaUtil.KOA_SERVICE_HOST = item.getString("koa_host");
                JSONArray interceptors = item.getJSONArray("JS_Interceptor");
                prefs().setData("JS_Interceptor", interceptors == null ? "[]" : interceptors.toJSONString());
                prefs().setData("MHost", item.getString("MHost"));
        // The login page's texts: the agreement line, the voice code's prompt and whether voice
        // codes are offered.
        prefs().setData("register_protocol_msg", item.getString("register_protocol_msg"));
        prefs().setData("VOICE_MESSAGE", item.getString("VOICE_MESSAGE"));
        prefs().setBoolData("showVoiceVerification", item.getBooleanValue("showVoiceVerification"));
        // The pages the settings and offers screens link to, and the agreements the verification
        // screens ask consent to (a JSON array of ContractInfoBean).
        for (String key : new String[]{"about_url", "feedback_url", "fb_order_url", "coupon_url"}) {
            prefs().setData(key, item.getString(key));
        }
        JSONArray contracts = item.getJSONArray("contract_info");
        prefs().setData(Constant.CONTRACT_INFO_KEY, contracts == null ? "" : contracts.toJSONString());
    }

    private void loaded() {
        loading = false;
        List<Runnable> done = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable runnable : done) {
            runnable.run();
        }
    }

    /** Runs once the config request under way has answered, or at once when none is. */
    public void waitConfig(Runnable runnable) {
        if (loading) {
            waiting.add(runnable);
        } else {
            runnable.run();
        }
    }

    public String getServiceUrl(String key) {
        return urls.get(key);
    }

    public String getUrl(String key) {
        return urls.get(key);
    }

    public String getApiUrl(String key) {
        return urls.get(key);
    }

    public KoaUtil getKoaConfig() {
        return koaConfig;
    }

    public String getChannelName() {
        return BuildConfig.FLAVOR;
    }

    public String getString(String key) {
        return prefs().getData(key);
    }

    public boolean getLoginStatus() {
        return !StringUtil.isBlank(prefs().getData("sessionid"));
    }

    /** The logged-in user, or null. */
    public UserInfoBean getUserInfo() {
        return ConvertUtil.toObject(prefs().getData("userInfo"), UserInfoBean.class);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        UserInfoBean user = event.getUserInfo();
        prefs().setData("userInfo", ConvertUtil.toJsonString(user));
        prefs().setData("uid", user.getUid());
        prefs().setData("username", user.getUsername());
        prefs().setData("Uname", user.getUsername());
        prefs().setData("sessionid", user.getSessionid());
        prefs().setData("qcsession", user.getSessionid());
        // The accounts used on this phone, for 切换账号 (LoginMoreuserActivity).
        JSONArray users = JSON.parseArray(StringUtil.isBlank(prefs().getData("userList")) ? "[]" : prefs().getData("userList"));
        if (user.getUsername() != null && !users.contains(user.getUsername())) {
            users.add(user.getUsername());
            prefs().setData("userList", users.toJSONString());
        }
        // The main screen's tabs show the user's data: they load again.
        EventBus.getDefault().post(new FragmentRefreshEvent());
    }

    /** Ends the server's session, forgets the user and closes the screen the logout came from. */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        if (getLoginStatus()) {
            MyApplication.getHttp().onGetRequest(getServiceUrl("creditUserLogout"), new BaseRequestBean(), null);
        }
        forgetUser();
        EventBus.getDefault().post(new FragmentRefreshEvent());
        Activity activity = event.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The login password was changed, which ends the user's sessions on the server: forgets the
     * user and asks for a login with the new password.
     */
    @Subscribe
    public void onChangePwd(ChangePwdEvent event) {
        forgetUser();
        MyApplication.toLogin(event.getActivity());
    }

    private void forgetUser() {
        for (String key : new String[]{"userInfo", "uid", "username", "Uname", "sessionid", "qcsession"}) {
            prefs().setData(key, "");
        }
    }

    private SharePreferenceUtil prefs() {
        return SharePreferenceUtil.getInstance(context);
    }
}
