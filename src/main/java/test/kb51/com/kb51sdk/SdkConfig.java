package test.kb51.com.kb51sdk;

public class SdkConfig {

    /**
     * 缓存文件名中的版本号
     */
    public static int cacheVersion = 100;

    public static int requestCount = 0;
    public static int lastErrorCode = 0;


    /* 是否使用测试环境 */
    public static boolean useTestServer = false;
    public static boolean useDevServer = false;

    public static String sessionToken ="";
}
