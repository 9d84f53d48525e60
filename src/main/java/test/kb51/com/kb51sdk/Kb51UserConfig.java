/*
 * Holds integer constants for the server success status and for test versus formal
 * authorization-code permission.
 */
package test.kb51.com.kb51sdk;

public class Kb51UserConfig {
    /**
     * 服务器访问成功返回状态
     */
    public static final int CODE_SERVER_SUCCESS = 1;

    /**
     * 授权码权限为测试
     */
    public static final int KB51SDK_TEST = 300;

    /**
     * 授权码权限为正式
     */
    public static final int KB51SDK_FROMAL = 301;
}
