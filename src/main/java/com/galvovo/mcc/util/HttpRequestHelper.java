package com.galvovo.mcc.util;

import android.app.Activity;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;

/** The older screens' handling of a failed request. */
public class HttpRequestHelper {

    /** Code of an answer that asks the user to log in. */
    public static final int CODE_NOT_LOGGED_IN = -2;

    /** What the screen does after a failure has been handled. */
    public interface ErrorCallback {
        void onError(HttpError error);
    }

    /**
     * Hides the loading dialog; a logged-out answer opens the login, any other shows the server's
     * message (or the screen's tip when there is none); then the screen's callback runs.
     */
    public static void handleError(Activity activity, HttpError error, ErrorCallback callback, String tipOnFailure) {
        ViewUtil.hideLoading();
        if (error.getErrCode() == CODE_NOT_LOGGED_IN) {
            MyApplication.toLogin(activity);
        } else {
            ToastUtil.showToast(activity, StringUtil.isBlank(error.getErrMessage()) ? tipOnFailure : error.getErrMessage());
        }
        if (callback != null) {
            callback.onError(error);
        }
    }
}
