package com.webview.webviewlib.lib;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UrlUtil {

    /**
     * Takes a link apart; null for a blank text or one with no scheme. For koudaikj://app.launch/find
     * the paths are [find]: the host is not a path.
     */
    public static URLBean toUrlBean(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) {
            return null;
        }
        List<URLBean.Param> querys = new ArrayList<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                for (String value : uri.getQueryParameters(name)) {
                    querys.add(new URLBean.Param(name, value));
                }
            }
        }
        return new URLBean(url, uri.getScheme(), new ArrayList<>(uri.getPathSegments()), querys);
    }
}
