/*
 * Builds WebView page URLs by appending pageId, the environment and AppConfig.notifyUrl as query
 * parameters, and wraps TextUtils.isEmpty. Values are concatenated as they are, without URL
 * encoding.
 */
package test.kb51.com.kb51sdk.util;

import android.text.TextUtils;

import test.kb51.com.kb51sdk.request.ApiClient;
import test.kb51.com.kb51sdk.request.AppConfig;

public class UrlUtil2 {
    public static String buildPageUrl(String mainUrl, int pageId) {
        String baseURL = ApiClient.getBaseUrl();
        // Drops the base URL's last character, so "abc/" becomes "abc"; an empty base URL stays
        // empty instead of making substring throw.
        String env = baseURL.isEmpty() ? baseURL : baseURL.substring(0, baseURL.length() - 1);
        String resultUrl = "";
        switch (pageId){
            case 0:
                // Only page 0 puts sdkNotifyUrl first and logs the result.
                resultUrl = mainUrl + "?sdkNotifyUrl=" + AppConfig.notifyUrl
                        + "&pageId=" + pageId + "&sdkEnviroment=" + env;
                Logger.log("mainurl->"+resultUrl);
                break;
            case 1:
                resultUrl = mainUrl + "?pageId=" + pageId + "&sdkEnviroment=" + env
                        + "&sdkNotifyUrl=" + AppConfig.notifyUrl;
                break;
            case 2:
                resultUrl = mainUrl + "?pageId=" + pageId + "&sdkEnviroment=" + env
                        + "&sdkNotifyUrl=" + AppConfig.notifyUrl;
                break;
            case 3:
                resultUrl = mainUrl + "?pageId=" + pageId + "&sdkEnviroment=" + env
                        + "&sdkNotifyUrl=" + AppConfig.notifyUrl;
                break;
            default:
                // Any other page id is sent as 0, with the parameters in the order used for pages
                // 1 to 3.
                resultUrl = mainUrl + "?pageId=" + 0 + "&sdkEnviroment=" + env
                        + "&sdkNotifyUrl=" + AppConfig.notifyUrl;
                break;
        }

        return resultUrl;
    }

    public static final boolean isEmpty(String input){
        return TextUtils.isEmpty(input);
    }
}
