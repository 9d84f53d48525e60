package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the kb51 card-binding partner's servers, which cannot be had: the gateway CMD/
 * (requests and answers in the SDK's XOR+Base64 envelope, keyed by the partner's app key), the
 * file gateway, the log collector and the SDK's H5 page. Banks, branches and partners come from
 * seed.json's "kb51"; users, sessions, cards, identities and files live in memory.
 */
final class Kb51Gateway {
    static final String H5_PATH = "/kb51/h5/index.html";

    private final StandInServer server;
    private final JSONObject seed;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<String>());

    private Kb51Gateway(StandInServer server) {
        this.server = server;
        this.seed = (JSONObject) server.seed("kb51");
    }

    static void install(StandInServer server) {
        Kb51Gateway gateway = new Kb51Gateway(server);
        server.endpoint("/CMD/", gateway::command);
        server.endpoint("/file/sfs/upload", gateway::upload);
        server.endpoint("/addin/_hold_log_sdk/index.php", gateway::log);
        server.endpoint(H5_PATH, call -> new String(Files.readAllBytes(Paths.get("stubs/server/standin/kb51_h5.html")), StandardCharsets.UTF_8));
    }

    /** The gateway: p is the encoded parameters, k = appId.version.sha1(api#parameters#appKey).json. */
    private String command(StandInServer.Call call) throws Exception {
        String p = call.params.get("p");
        String k = call.params.get("k");
        String key = k == null || k.indexOf('.') < 0 ? null : seed.getJSONObject("partners").getString(k.substring(0, k.indexOf('.')));
        if (p == null || key == null) {
            return StandInServer.fail(401, "unknown partner");
        }
        String api = call.path.substring("/CMD/".length());
        String eap = decode(URLDecoder.decode(p, "UTF-8"), key);
        JSONObject args = JSON.parseObject(eap);
        JSONObject answer = !k.endsWith("." + sha1(api + "#" + eap + "#" + key) + ".json")
                ? answer(1002, "签名错误", null) : dispatch(args);
        return encode(answer.toJSONString(), key);
    }

    /** The gateway's commands have no names: each is known by the parameters it carries. */
    private JSONObject dispatch(JSONObject args) {
        if (args.containsKey("mobile") && !args.containsKey("validateType")) {
            return login(args.getString("mobile"));
        }
        JSONObject user = users.get(String.valueOf(sessions.get(String.valueOf(args.getString("g_lkey")))));
        if (user == null) {
            return answer(1001, "请先初始化SDK", null);
        }
        if (args.containsKey("validateType")) {
            return identity(user, args);
        }
        if (args.containsKey("paysysBank")) {
            return bindDebit(user, args);
        }
        if (args.containsKey("holderIdNo")) {
            return verifyCredit(user, args);
        }
        if (args.containsKey("keyword")) {
            return branches(args.getString("keyword"), args.getString("cardNo"));
        }
        JSONArray list = new JSONArray();
        for (Object bank : seed.getJSONArray("banks")) {
            list.add(fields((JSONObject) bank, "bankCode", "bankName"));
        }
        return answer(1, "查询成功", fields(null, "list", list));
    }

    private JSONObject login(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return answer(1003, "手机号格式错误", null);
        }
        JSONObject user = users.computeIfAbsent(mobile, m -> fields(null, "mobile", m, "ukey", "u" + sha1(m).substring(0, 12), "cards", new JSONArray()));
        String lkey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(lkey, mobile);
        return answer(1, "登录成功", fields(null, "lkey", lkey, "ukey", user.getString("ukey"), "sdkUrl", server.url(H5_PATH)));
    }

    private JSONObject branches(String keyword, String cardNo) {
        JSONObject bank = bankOf(cardNo, "debitBins");
        if (bank == null) {
            return answer(2001, "无法识别的储蓄卡卡号", null);
        }
        JSONArray list = new JSONArray();
        for (Object branch : seed.getJSONArray("branches")) {
            JSONObject b = (JSONObject) branch;
            if (b.getString("bankCode").equals(bank.getString("bankCode")) && b.getString("branchName").contains(keyword)) {
                list.add(fields(b, "branchId", "branchName"));
            }
        }
        return answer(1, "查询成功", fields(null, "list", list));
    }

    private JSONObject verifyCredit(JSONObject user, JSONObject args) {
        JSONObject bank = bankOf(args.getString("cardNo"), "creditBins");
        if (bank == null) {
            return answer(2002, "无法识别的信用卡卡号", null);
        }
        JSONObject error = holderError(user, args);
        return error != null ? error : addCard(user, args, "信用卡", bank, null);
    }

    private JSONObject bindDebit(JSONObject user, JSONObject args) {
        JSONObject bank = bankOf(args.getString("cardNo"), "debitBins");
        if (bank == null) {
            return answer(2001, "无法识别的储蓄卡卡号", null);
        }
        if (!bank.getString("bankName").equals(args.getString("bankName"))) {
            return answer(2005, "卡号与开户行不符", null);
        }
        JSONObject branch = null;
        for (Object b : seed.getJSONArray("branches")) {
            if (((JSONObject) b).getString("branchId").equals(args.getString("paysysBank"))
                    && ((JSONObject) b).getString("bankCode").equals(bank.getString("bankCode"))) {
                branch = (JSONObject) b;
            }
        }
        if (branch == null) {
            return answer(2006, "开户支行不存在", null);
        }
        JSONObject error = holderError(user, args);
        return error != null ? error : addCard(user, args, "储蓄卡", bank, branch.getString("branchName"));
    }

    private JSONObject holderError(JSONObject user, JSONObject args) {
        if (!String.valueOf(args.getString("holderIdNo")).matches("\\d{17}[\\dXx]")) {
            return answer(2003, "身份证号格式错误", null);
        }
        if (!String.valueOf(args.getString("holderMobile")).matches("1\\d{10}")) {
            return answer(2004, "预留手机号格式错误", null);
        }
        for (Object card : user.getJSONArray("cards")) {
            if (((JSONObject) card).getString("cardNo").equals(args.getString("cardNo"))) {
                return answer(2007, "该卡已绑定", null);
            }
        }
        return null;
    }

    private JSONObject addCard(JSONObject user, JSONObject args, String type, JSONObject bank, String branchName) {
        String cardNo = args.getString("cardNo");
        String tail = cardNo.substring(cardNo.length() - 4);
        user.getJSONArray("cards").add(fields(null, "type", type, "cardNo", cardNo, "bankName", bank.getString("bankName"),
                "branchName", branchName, "holderName", args.getString("holderName")));
        return answer(1, bank.getString("bankName") + type + "(尾号" + tail + ")绑定成功",
                fields(null, "bankName", bank.getString("bankName"), "branchName", branchName, "cardTail", tail));
    }

    private JSONObject identity(JSONObject user, JSONObject args) {
        for (String image : new String[]{"oliveImage", "cardImage", "cardbackImage"}) {
            if (!files.containsKey(String.valueOf(args.getString(image)))) {
                return answer(3001, "证件图片不存在", null);
            }
        }
        user.put("identity", fields(args, "idName", "address", "idNation", "idPolice", "idValid", "idDateStart", "idDateEnd"));
        return answer(1, args.getString("idName") + "的身份信息已提交", null);
    }

    /** The file gateway: a JSON body whose fileContent is a Base64 image; num=2 gives two ids. */
    private String upload(StandInServer.Call call) throws Exception {
        JSONObject args = JSON.parseObject(call.body);
        byte[] image = Base64.getDecoder().decode(String.valueOf(args.getString("fileContent")));
        JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>());
        if (ImageIO.read(new ByteArrayInputStream(image)) == null) {
            answer.put("respCode", "1001");
            answer.put("respDesc", "文件内容无效");
            return answer.toJSONString();
        }
        JSONArray ids = new JSONArray();
        for (int i = 0; i < Math.max(1, args.getIntValue("num")); i++) {
            String id = "f" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            files.put(id, image);
            ids.add(id);
        }
        answer.put("respCode", "0");
        answer.put("respDesc", "上传成功");
        answer.put("respData", ids.size() == 1 ? ids.get(0) : ids);
        return answer.toJSONString();
    }

    /** The log collector: keeps the content; answers in the envelope of the partner the content names. */
    private String log(StandInServer.Call call) {
        String content = String.valueOf(call.params.get("content"));
        logs.add(content);
        Matcher appId = Pattern.compile("app_id=(\\d+)").matcher(content);
        String key = appId.find() ? seed.getJSONObject("partners").getString(appId.group(1)) : null;
        String answer = fields(null, "code", "0", "msg", "success").toJSONString();
        return key == null ? answer : encode(answer, key);
    }

    private JSONObject bankOf(String cardNo, String bins) {
        for (Object bank : seed.getJSONArray("banks")) {
            for (Object bin : ((JSONObject) bank).getJSONArray(bins)) {
                if (cardNo != null && cardNo.matches("\\d{16,19}") && cardNo.startsWith((String) bin)) {
                    return (JSONObject) bank;
                }
            }
        }
        return null;
    }

    private static JSONObject answer(int code, String msg, JSONObject data) {
        return fields(null, "code", code, "msg", msg, "data", data == null ? new JSONObject() : data);
    }

    /** With a source: its named fields; without: the given name, value pairs. */
    private static JSONObject fields(JSONObject source, Object... names) {
        JSONObject out = new JSONObject(new LinkedHashMap<String, Object>());
        for (int i = 0; i < names.length; i += source == null ? 2 : 1) {
            out.put((String) names[i], source == null ? names[i + 1] : source.get(names[i]));
        }
        return out;
    }

    /** The SDK's wire envelope: Base64, XOR with the key's bytes, Base64 again. */
    static String encode(String text, String key) {
        byte[] bytes = Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(xor(bytes, key));
    }

    static String decode(String text, String key) {
        return new String(Base64.getDecoder().decode(xor(Base64.getDecoder().decode(text), key)), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] bytes, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= k[i % k.length];
        }
        return bytes;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
