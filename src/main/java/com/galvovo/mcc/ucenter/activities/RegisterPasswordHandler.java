package com.galvovo.mcc.ucenter.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The password page's handler: each MSG_SEND_CODE is one second of the resend countdown; an
 * SmsContentObserver.MSG_SMS_CHANGED fills the code field from the newest text message, where the
 * app may read messages.
 */
class RegisterPasswordHandler extends Handler {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final RegisterPasswordActivity activity;

    RegisterPasswordHandler(RegisterPasswordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == RegisterPasswordActivity.MSG_SEND_CODE) {
            if (activity.countdown > 0) {
                activity.sendCodeButton.setText(activity.countdown + "秒");
                activity.countdown--;
                sendEmptyMessageDelayed(RegisterPasswordActivity.MSG_SEND_CODE, 1000);
            } else {
                activity.startCountdown(false);
            }
        } else if (msg.what == SmsContentObserver.MSG_SMS_CHANGED) {
            String code = newestCode();
            if (code != null) {
                activity.verificationEdit.setText(code);
            }
        }
    }

    private String newestCode() {
        if (activity.checkCallingOrSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"},
                null, null, "date desc");
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Matcher matcher = CODE.matcher(String.valueOf(cursor.getString(0)));
            return matcher.find() ? matcher.group(1) : null;
        } finally {
            cursor.close();
        }
    }
}
