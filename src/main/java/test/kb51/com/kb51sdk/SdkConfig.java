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

    /** System property replacing the gateway and file-gateway base URL (runs and tests: the stand-in server) */
    public static final String BASE_URL_SETTING = "kb51.base.url";
    /** System property replacing the log collector's URL */
    public static final String LOG_URL_SETTING = "kb51.log.url";
}
