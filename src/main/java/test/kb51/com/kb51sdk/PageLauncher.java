/*
 * Opens other screens from an Activity. Three methods build a custom-scheme URI from a fixed
 * prefix plus DeviceIdProvider.getDeviceId(act) and start it with ACTION_VIEW, so some installed
 * app must handle that scheme. openWebPage instead opens this SDK's Kb51MainActivity with the
 * address in the "url" extra.
 */
package test.kb51.com.kb51sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import test.kb51.com.kb51sdk.controller.Kb51MainActivity;
import test.kb51.com.kb51sdk.util.Logger;
import test.kb51.com.kb51sdk.util.common.DeviceIdProvider;

/**
 *跳转到外部页面的类
 */
public class PageLauncher {
    /****
     **识别身份证
     **/
    public static void openIdCardRecognition(Activity act) {
        try {
            String recognizeUrl = "kb51_recongizeidcard://" + DeviceIdProvider.getDeviceId(act);
            Logger.log("recogPage->" + recognizeUrl);
            // If no activity handles the scheme, startActivity throws and the catch only prints
            // the trace, so the caller gets no signal; the two card methods below behave the same
            // way.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recognizeUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认网页
     *
     * @param act
     * @param url
     */
    public static void openWebPage(Activity act, String url) {
        // There is no try here, so a failure to start the activity propagates to the caller.
        Intent intent = new Intent(act, Kb51MainActivity.class);
        intent.putExtra("url", url);
        act.startActivity(intent);
    }

    /***
     ** 添加借记卡
     **/
    public static void openAddDebit(Activity act) {
        try {
            String addDebitUrl = "kb51_adddebit://" + DeviceIdProvider.getDeviceId(act);
            Logger.log("adddebit->" + addDebitUrl);
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addDebitUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     ** 添加信用卡
     **/
    public static void openAddCredit(Activity act) {
        try {
            String addDebitUrl = "kb51_addcredit://" + DeviceIdProvider.getDeviceId(act);
            Logger.log("AddCredit->" + addDebitUrl);
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addDebitUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
