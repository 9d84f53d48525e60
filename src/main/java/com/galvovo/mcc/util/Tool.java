package com.galvovo.mcc.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.utils.StringUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class Tool {

    /** The screens of the verification flow, closed together when it ends. */
    public static List<MyBaseActivity> activities = new ArrayList<>();

    private static long lastClickTime;

    public static boolean isBlank(String text) {
        return StringUtil.isBlank(text);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the on-screen navigation bar, or 0 when the screen has none. */
    public static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        return Math.max(0, real.heightPixels - activity.getResources().getDisplayMetrics().heightPixels);
    }

    /** A phone number with its middle four digits hidden: 13812345678 -> 138****5678. */
    public static String changeMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** a / b, rounded half up to the given decimals. */
    public static double div(int a, int b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** True for a second click within half a second of the last. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Opens the customer-service chat for the user, when the service is there. */
    public static void startUnicorn(Activity activity) {
        if (!StringUtil.isBlank(Constant.WANGYI_CHAT_UID) && !Constant.WANGYI_BOOLEAN) {
            Unicorn.logout();
        }
        Constant.WANGYI_BOOLEAN = true;
        ConsultSource source = new ConsultSource("", "", "");
        source.sessionLifeCycleOptions = new SessionLifeCycleOptions().setCanCloseSession(true).setCanQuitQueue(true);
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = Constant.WANGYI_CHAT_UID;
        userInfo.data = "[{'key':'real_name','value':'" + Constant.WANGYI_CHAT_REAL_NAME + "'},"
                + "{'key':'mobile_phone','value':'" + Constant.WANGYI_CHAT_USER_NAME + "'}]";
        Unicorn.setUserInfo(userInfo);
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(activity, "客服", source);
        }
    }
}
