package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Video verification: a Qiniu-style upload token for the session (access key, HMAC-SHA1 signature
 * and put policy with bucket, deadline and the session as end user), the upload host's form
 * upload (the token must be signed and current; the file's key is its Qiniu etag unless a key is
 * given), and the report of the uploaded key, recorded against the session.
 */
public final class VideoArea {

    static final String ACCESS_KEY = "standin-ak";
    static final String SECRET_KEY = "standin-sk";
    static final String BUCKET = "mcc-video";

    private static final Map<StandInServer, VideoArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, VideoArea>());

    /** Uploaded files by key: the file and the end user of the token it came with. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> owners = new ConcurrentHashMap<>();
    /** The keys each session reported as its verification video, oldest first. */
    private final Map<String, List<String>> videos = new ConcurrentHashMap<>();

    static void install(StandInServer server) {
        VideoArea area = new VideoArea();
        AREAS.put(server, area);
        server.endpoint("/api/creditGetQnToken", area::token);
        server.endpoint("/qiniu/upload", area::upload);
        server.endpoint("/api/creditUploadVideo", area::report);
    }

    /** The verification videos the session (cookie, for example "SESSIONID=...") reported, oldest first. */
    public static List<byte[]> videos(StandInServer server, String cookie) {
        VideoArea area = AREAS.get(server);
        List<byte[]> found = new ArrayList<>();
        for (String key : area.videos.getOrDefault(cookie, Collections.<String>emptyList())) {
            found.add(area.files.get(key));
        }
        return found;
    }

    private String token(StandInServer.Call call) throws Exception {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONObject policy = new JSONObject(new LinkedHashMap<String, Object>());
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.put("endUser", call.cookie);
        String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return StandInServer.ok("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
    }

    /** A form upload (multipart: token, file, optional key); answers {hash, key} as the upload host does. */
    private String upload(StandInServer.Call call) throws Exception {
        Map<String, byte[]> form = multipart(call.bytes);
        String[] token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
        if (token.length != 3 || !ACCESS_KEY.equals(token[0]) || !sign(token[2]).equals(token[1])) {
            throw new IllegalArgumentException("bad token");
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            throw new IllegalArgumentException("expired token");
        }
        byte[] file = form.get("file");
        if (file == null) {
            throw new IllegalArgumentException("no file");
        }
        String hash = etag(file);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        owners.put(key, policy.getString("endUser"));
        JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>());
        answer.put("hash", hash);
        answer.put("key", key);
        return answer.toJSONString();
    }

    /** video_url: the uploaded file's key, which the session's own token must have uploaded. */
    private String report(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String key = call.params.get("video_url");
        if (key == null || !call.cookie.equals(owners.get(key))) {
            return StandInServer.fail(1, "视频未上传");
        }
        videos.computeIfAbsent(call.cookie, k -> Collections.synchronizedList(new ArrayList<String>())).add(key);
        return StandInServer.ok();
    }

    private static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's etag: SHA-1 of the file (or of its 4 MB blocks' SHA-1s), after a marker byte. */
    private static String etag(byte[] file) throws Exception {
        int block = 4 * 1024 * 1024;
        byte[] digest;
        byte marker;
        if (file.length <= block) {
            digest = MessageDigest.getInstance("SHA-1").digest(file);
            marker = 0x16;
        } else {
            MessageDigest blocks = MessageDigest.getInstance("SHA-1");
            for (int at = 0; at < file.length; at += block) {
                blocks.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(file, at, Math.min(file.length, at + block))));
            }
            digest = blocks.digest();
            marker = (byte) 0x96;
        }
        byte[] tag = new byte[digest.length + 1];
        tag[0] = marker;
        System.arraycopy(digest, 0, tag, 1, digest.length);
        return base64(tag);
    }

    /** The parts of a multipart/form-data body by name; the boundary is the body's first line. */
    static Map<String, byte[]> multipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return parts;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        for (int at = lineEnd + 2, next; (next = text.indexOf(delimiter, at)) >= 0; at = next + delimiter.length() + 2) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(at, headersEnd);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
