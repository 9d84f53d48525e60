/*
 * Holds a host string, a jsfile string and a list of method names as a plain bean; the fields are
 * public, so callers can read and change them without the getters and setters.
 */
package com.galvovo.mcc.util.jsutil.action;

import java.util.List;

public class QCJSInterceptorBean {
    public String host;
    public String jsfile;
    public List<String> methodList;


    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getJsfile() {
        return jsfile;
    }

    public void setJsfile(String jsfile) {
        this.jsfile = jsfile;
    }

    public List<String> getMethodList() {
        return methodList;
    }

    public void setMethodList(List<String> methodList) {
        this.methodList = methodList;
    }
}
