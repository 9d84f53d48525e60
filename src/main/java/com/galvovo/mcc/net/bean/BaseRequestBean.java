package com.galvovo.mcc.net.bean;

import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the app: its fields are the parameters (getParams() is null, so the HTTP layer
 * reads them), and a logged-in user's session goes along as a cookie.
 */
public class BaseRequestBean extends RequestBean {

    public static final String SESSION_COOKIE = "SESSIONID";

    @Override
    public boolean isSetCache() {
        return false;
    }

    /** The session cookie, or null when no user is logged in. */
    @Override
    public String getCookie() {
        String session = SharePreferenceUtil.getInstance(MyApplication.app).getData("sessionid");
        return StringUtil.isBlank(session) ? null : SESSION_COOKIE + "=" + session;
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
