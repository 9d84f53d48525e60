package com.galvovo.mcc.util.jsutil.action;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.util.CalendarUtil;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加日历提醒: {title, content, time}, time one "yyyy-MM-dd HH:mm:ss" or a list of them (as the
 * repayment days LendConfirmActivity puts in the calendar). One event with a reminder per time.
 */
public class QCJSAddCalendarRemind extends QCJSAction {

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final int REQUEST_PERMISSION_CALENDAR = 10120;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        Context context = jsapi.getContext();
        if (context == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        List<Long> times = new ArrayList<>();
        String title;
        String content;
        try {
            JSONObject json = JSONObject.parseObject(data);
            title = json.getString("title");
            content = json.getString("content");
            Object time = json.get("time");
            List<String> timeTexts = new ArrayList<>();
            if (time instanceof JSONArray) {
                timeTexts.addAll(((JSONArray) time).toJavaList(String.class));
            } else if (time != null) {
                timeTexts.add(time.toString());
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String text : timeTexts) {
                times.add(sdf.parse(text).getTime());
            }
        } catch (ParseException | RuntimeException e) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        if (StringUtil.isBlank(title) || times.isEmpty()) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        for (String permission : CALENDAR) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, CALENDAR, REQUEST_PERMISSION_CALENDAR);
                }
                normalCallBack(qcjsCallBack, QCJSError.FAILED, "请先开启日历权限");
                return;
            }
        }
        try {
            for (long time : times) {
                CalendarUtil.addCalendarEvent(context, title, content, time);
            }
            normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
        } catch (Exception e) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "添加日历提醒失败");
        }
    }
}
