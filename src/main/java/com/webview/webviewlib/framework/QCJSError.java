package com.webview.webviewlib.framework;

/** The answer codes of the bridge and their messages. */
public class QCJSError {

    public static final int SUCCESS = 0;
    public static final int PARAMS_ERROR = 1001;
    public static final int FAILED = 1002;
    public static final int DATA_ERROR = 1003;

    public static String getJSMessage(int code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case PARAMS_ERROR:
                return "参数错误";
            case FAILED:
                return "操作失败";
            case DATA_ERROR:
                return "数据格式错误";
            default:
                return "未知错误";
        }
    }
}
