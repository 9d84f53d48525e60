package com.galvovo.mcc.events;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;

import com.galvovo.utils.ToastUtil;

/** Debug actions on device data. */
public class EventController {

    private static final int CALL_LOG_REQUEST = 10;

    /** Reads the phone's call log and shows how many calls it holds; asks for the permission first. */
    public static void sendCallLogShowToast(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALL_LOG}, CALL_LOG_REQUEST);
            return;
        }
        int calls = 0;
        Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            calls = cursor.getCount();
            cursor.close();
        }
        ToastUtil.showToast(activity, "通话记录：" + calls + " 条");
    }
}
