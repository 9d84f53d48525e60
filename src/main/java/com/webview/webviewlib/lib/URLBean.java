package com.webview.webviewlib.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A link taken apart: scheme, path segments and query parameters. */
public class URLBean {

    private String urlString;
    private String scheme;
    private List<String> paths = new ArrayList<>();
    private List<Param> querys = new ArrayList<>();

    public static class Param {
        private final String key;
        private final String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    URLBean(String urlString, String scheme, List<String> paths, List<Param> querys) {
        this.urlString = urlString;
        this.scheme = scheme;
        this.paths = paths;
        this.querys = querys;
    }

    public String getUrlString() {
        return urlString;
    }

    public String getScheme() {
        return scheme;
    }

    public List<String> getPaths() {
        return paths;
    }

    public List<Param> getQuerys() {
        return querys;
    }

    /** The query parameters by name (the last one wins). */
    public Map<String, Object> getQueryMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Param param : querys) {
            map.put(param.getKey(), param.getValue());
        }
        return map;
    }
}
