package com.galvovo.mcc.util;

/**
 * The KOA service's URLs: each is a path under KOA_SERVICE_HOST, which the config names
 * ("koa_host").
 */
public class KoaUtil {

    public static String KOA_SERVICE_HOST;

    private static String url(String path) {
        return KOA_SERVICE_HOST + path;
    }

    public String getAppHomeIndex() {
        return url("/home/index");
    }

    public String getAppHomeDetail() {
        return url("/home/detail");
    }

    public String getAppVerifyInfo() {
        return url("/verify/info");
    }

    public String getAppFilterInfo() {
        return url("/find/filter");
    }

    public String getAppFindList() {
        return url("/find/list");
    }

    public String getAppCreditCenter() {
        return url("/credit/center");
    }

    public String getAppRecommendList() {
        return url("/credit/recommend");
    }

    public String getAppUserSet() {
        return url("/user/set");
    }

    public String getAppLogin() {
        return url("/user/login");
    }

    public String getAppLogPhoneLoginReg() {
        return url("/user/phone-login-reg");
    }

    public String getAppRefreshCaptcha() {
        return url("/user/refresh-captcha");
    }

    public String getAppLoginSendCode() {
        return url("/user/login-send-code");
    }

    public String getAppLoanConfirm() {
        return url("/loan/confirm");
    }

    public String getAppLoanApp() {
        return url("/loan/apply");
    }

    public String getAppUploadJpush() {
        return url("/user/upload-jpush");
    }
}
