package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.utils.KB51SDKUtil;
import com.galvovo.mcc.net.bean.ConfigDetailBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import test.kb51.com.kb51sdk.SdkConfig;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 at a free
 * port, with its state in memory, seeded from seed.json beside this file. Its endpoints are listed
 * in stubs/server/README.md.
 */
public class StandInServer {

    /** One request as the server saw it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String cookie;
        /** The raw request body (UTF-8). */
        public final String body;
        /** The request body's bytes (file uploads). */
        public final byte[] bytes;

        Call(String method, String path, Map<String, String> params, String cookie, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.cookie = cookie;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
        }
    }

    /** An endpoint: the JSON body it answers, in the app's envelope. */
    public interface Endpoint {
        String answer(Call call) throws Exception;
    }

    /** An endpoint that writes its own answer (a picture with its own headers, for example). */
    public interface RawEndpoint {
        void answer(Call call, HttpExchange exchange) throws Exception;
    }

    private static final String PAGES = "stubs/server/standin/pages";

    private HttpServer server;
    private HttpsServer secure;
    private final JSONObject seed;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, RawEndpoint> rawEndpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public StandInServer() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/seed.json")), StandardCharsets.UTF_8));
        JSONObject seedPictures = seed.getJSONObject("pictures");
        for (String name : seedPictures.keySet()) {
            pictures.put(name, png(Color.decode(seedPictures.getString(name))));
        }
        endpoint("/credit-app/config", new Endpoint() {
            @Override
            public String answer(Call call) {
                return ok("item", config());
            }
        });
        installAreas();
    }

    /** The endpoints of each area of the app, each area in its own class beside this one. */
    private void installAreas() {
        Kb51Gateway.install(this);
        InviteArea.install(this);
        LimitArea.install(this);
        HomeArea.install(this);
        VideoArea.install(this);
        AccountArea.install(this);
        UcenterArea.install(this);
        CreditArea.install(this);
        MainCardArea.install(this);
        TrackingCollector.install(this);
        FindArea.install(this);
        AuthFormArea.install(this);
        MoreArea.install(this);
        LoanArea.install(this);
        RepayArea.install(this);
    }

    /** Serves the path with the endpoint. */
    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves the path with the endpoint that writes its own answer. */
    public void rawEndpoint(String path, RawEndpoint endpoint) {
        rawEndpoints.put(path, endpoint);
    }

    /** The seed data's entry of the given name. */
    public Object seed(String name) {
        return seed.get(name);
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", this::handle);
        secure.start();
        return this;
    }

    /** Points the app's server settings (system properties) at this server. */
    public void pointTheAppHere() {
        System.setProperty(ConfigUtil.CONFIG_URL_SETTING, url("/credit-app/config"));
        System.setProperty(SdkConfig.BASE_URL_SETTING, url("/"));
        System.setProperty(SdkConfig.LOG_URL_SETTING, url("/addin/_hold_log_sdk/index.php"));
        System.setProperty(KB51SDKUtil.APP_ID_SETTING, "10001");
        System.setProperty(KB51SDKUtil.APP_KEY_SETTING, "kb51-partner-key");
        System.setProperty(KB51SDKUtil.NOTIFY_URL_SETTING, url("/kb51/notify"));
        System.setProperty(MyApplication.TRACKING_URL_SETTING, secureUrl(""));
        System.setProperty(PLUploadSetting.UPLOAD_URL_SETTING, url("/qiniu/upload"));
        System.setProperty(FileUtil.OCR_URL_SETTING, url("/faceid/v1/ocridcard"));
    }

    /**
     * TLS with the self-signed certificate for 127.0.0.1 in standin.p12 beside this file. HTTPS
     * clients of this JVM (the app under Robolectric) trust it, as a test phone trusts a test CA.
     */
    private static SSLContext tls() throws IOException {
        try {
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(Files.newInputStream(Paths.get("stubs/server/standin/standin.p12")), password);
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The full URL of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The full HTTPS URL of a path on this server (same endpoints as url). */
    public String secureUrl(String path) {
        return "https://127.0.0.1:" + secure.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
    }

    /** Every request so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The config: every service key of the app at /api/&lt;key&gt;, and the KOA host at /koa. */
    private JSONObject config() {
        JSONObject dataUrl = new JSONObject(new LinkedHashMap<String, Object>());
        for (Field field : ConfigDetailBean.class.getDeclaredFields()) {
            dataUrl.put(field.getName(), url("/api/" + field.getName()));
        }
        for (Object key : seed.getJSONArray("configKeys")) {
            dataUrl.put((String) key, url("/api/" + key));
        }
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("dataUrl", dataUrl);
        item.put("koa_host", url("/koa"));
        item.put("JS_Interceptor", seed.getJSONArray("JS_Interceptor"));
        item.put("MHost", "127.0.0.1");
        item.putAll(seed.getJSONObject("configTexts"));
        item.putAll(JSON.parseObject(seed.getJSONObject("configLinks").toJSONString().replace("${server}", url(""))));
        return item;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(exchange.getRequestMethod(), path, params, exchange.getRequestHeaders().getFirst("Cookie"), body);
        calls.add(call);
        if (path.startsWith("/pages/") && Files.isRegularFile(Paths.get(PAGES, path.substring(7)))) {
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(Paths.get(PAGES, path.substring(7))));
            return;
        }
        if (path.startsWith("/pictures/") && pictures.containsKey(path.substring(10))) {
            send(exchange, 200, "image/png", pictures.get(path.substring(10)));
            return;
        }
        RawEndpoint raw = rawEndpoints.get(path);
        if (raw != null) {
            try {
                raw.answer(call, exchange);
            } catch (Exception e) {
                send(exchange, 500, "application/json", fail(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "application/json", fail(404, "no such endpoint").getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            String answer = endpoint.answer(call);
            send(exchange, 200, answer.startsWith("<") ? "text/html" : "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "application/json", fail(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success envelope with the given payload fields (name, value, name, value...). */
    public static String ok(Object... payload) {
        JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>());
        answer.put("code", 0);
        answer.put("message", "success");
        for (int i = 0; i + 1 < payload.length; i += 2) {
            answer.put((String) payload[i], payload[i + 1]);
        }
        return answer.toJSONString();
    }

    public static String fail(int code, String message) {
        JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>());
        answer.put("code", code);
        answer.put("message", message);
        return answer.toJSONString();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") || type.equals("text/html") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
