/*
 * Decides whether a page's call to a native JS method is intercepted, using two rules from shared
 * preferences. A domain under MHost covers every method. A JSON list of host-and-method rules sits
 * under JS_Interceptor. matchesHost compares each rule against the host parsed from the page URL.
 */
package com.galvovo.mcc.util.jsutil;

import com.alibaba.fastjson.JSONArray;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.jsutil.action.QCJSInterceptorBean;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSInterceptor;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QCJSInterceptoriml implements QCJSInterceptor {

    public final static String JS_Interceptor = "JS_Interceptor";
    public final static String MHost = "MHost";

    @Override
    public boolean interceptor(String host, String method) {
        boolean Interceptortype = false;
        String s = SharePreferenceUtil.getInstance(MyApplication.app).getData(JS_Interceptor);
        String mhost = SharePreferenceUtil.getInstance(MyApplication.app).getData(MHost);
        List<QCJSInterceptorBean> list = JSONArray.parseArray(s, QCJSInterceptorBean.class);
        // URI.create throws IllegalArgumentException on a malformed URL; a URL without a host
        // gives a null host, and the result stays false.
        URI uri = URI.create(host);
        String host2 = uri.getHost();
        if (!StringUtil.isBlank(host2)) {
            if (matchesHost(host2, mhost)) {
                Interceptortype = true;
            } else if (list != null) {
                for (QCJSInterceptorBean bean : list) {
                    if (matchesHost(host2, bean.getHost())) {
                        // A matching rule with a null or empty method list skips this block and
                        // reaches the break below with the result still false, so it ends the
                        // search and nothing is intercepted.
                        if (bean.getMethodList() != null && bean.getMethodList().size() != 0) {
                            for (String string : bean.getMethodList()) {
                                if (method.equals(string)) {
                                    Interceptortype = true;
                                    break;
                                }
                            }
                            // method not listed for this host: try the next matching bean
                            if (!Interceptortype) {
                                continue;
                            }
                        }
                        break;
                    }
                }
            }
        }
        return Interceptortype;
    }

    /**
     * Case-insensitive suffix match on a dot boundary: domain ".Example.com" becomes
     * "example.com", which matches "example.com" and "m.example.com" but not "badexample.com"; a
     * blank domain matches nothing.
     */
    private static boolean matchesHost(String host, String domain) {
        if (StringUtil.isBlank(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return !d.isEmpty() && (h.equals(d) || h.endsWith("." + d));
    }




    public String getHost(String url) {
        String pattern2 = "[0-9a-zA-Z]+((\\.com)|(\\.cn)|(\\.cn.com)|(\\.com.cn)|(\\.net)|(\\.org)|(\\.com.hk))";
        Pattern p1 = Pattern.compile(pattern2);
        Matcher m1 = p1.matcher(url);
        String url2 = "";
        while (m1.find()) {
            url2 = m1.group();
        }
        return url2;
    }
}
