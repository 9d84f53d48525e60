package com.galvovo.mcc.net.bean;

import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the app: its fields are the parameters (getParams() is null, so the HTTP layer
 * reads them), and a logged-in user's session goes along as a cookie.
 */
public class BaseRequestBean extends RequestBean {

    public static final String SESSION_COOKIE = "SESSIONID";

    /** Cookies of the request's own (a picture's session, for example), sent besides the session's. */
    private transient Map<String, String> cookies;

    public void addCookie(String name, String value) {
        if (cookies == null) {
            cookies = new LinkedHashMap<>();
        }
        cookies.put(name, value);
    }

    @Override
    public boolean isSetCache() {
        return false;
    }

    /** The session cookie and those added, or null when there are none. */
    @Override
    public String getCookie() {
        String session = SharePreferenceUtil.getInstance(MyApplication.app).getData("sessionid");
        StringBuilder cookie = new StringBuilder(StringUtil.isBlank(session) ? "" : SESSION_COOKIE + "=" + session);
        if (cookies != null) {
            for (Map.Entry<String, String> each : cookies.entrySet()) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(each.getKey()).append('=').append(each.getValue());
            }
        }
        return cookie.length() == 0 ? null : cookie.toString();
    }

    @Override
    public HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Cookie", getCookie());
        return header;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
