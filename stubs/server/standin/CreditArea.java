package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The credit area: the credit centre and its recommendations, the basic verification steps, the
 * activation result, the open id of a data authorisation and the emergency contact. The steps are
 * seeded from credit.json beside this file; which of them a user has done is kept per session
 * cookie (a request without one is a logged-out user). The limit grows with each step done; when
 * all are done the activation result offers the seeded card.
 */
public final class CreditArea {

    private static final Map<StandInServer, CreditArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, CreditArea>());

    private final StandInServer server;
    private final JSONObject seed;
    private final Map<String, Set<String>> done = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> contacts = new ConcurrentHashMap<>();

    private CreditArea(StandInServer server) {
        this.server = server;
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/credit.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void install(StandInServer server) {
        CreditArea area = new CreditArea(server);
        AREAS.put(server, area);
        server.endpoint("/koa/credit/center", area::center);
        server.endpoint("/koa/credit/recommend", area::recommend);
        server.endpoint("/api/creditCardGetVerificationStepV2", area::steps);
        server.endpoint("/api/creditCardGetVerificationResult", area::result);
        server.endpoint("/api/creditGetOpenId", area::openId);
        server.endpoint("/api/creditCardGetContacts", area::getContact);
        server.endpoint("/api/creditCardSaveContacts", area::saveContact);
    }

    /**
     * Marks the verification step (tag_id) done for the session cookie ("SESSIONID=..."), and in
     * the record the limit list and the main card read, under the step's name.
     */
    public static void stepDone(StandInServer server, String cookie, String tagId) {
        CreditArea area = AREAS.get(server);
        area.doneBy(cookie).add(tagId);
        for (int i = 0; i < area.steps().size(); i++) {
            JSONObject step = area.steps().getJSONObject(i);
            if (tagId.equals(step.getString("tag_id")) && step.getString("name") != null) {
                LimitArea.stepDone(server, cookie, step.getString("name"));
            }
        }
    }

    /** The emergency contact saved under the session cookie ({name, mobile}), or null. */
    public static JSONObject contact(StandInServer server, String cookie) {
        return AREAS.get(server).contacts.get(cookie);
    }

    private Set<String> doneBy(String cookie) {
        return done.computeIfAbsent(cookie, key -> ConcurrentHashMap.newKeySet());
    }

    private JSONArray steps() {
        return seed.getJSONArray("steps");
    }

    private int doneCount(String cookie) {
        int count = 0;
        for (int i = 0; i < steps().size(); i++) {
            if (doneBy(cookie).contains(steps().getJSONObject(i).getString("tag_id"))) {
                count++;
            }
        }
        return count;
    }

    private int limit(String cookie) {
        return seed.getIntValue("limitPerStep") * doneCount(cookie);
    }

    private static JSONObject object(Object... fields) {
        JSONObject object = new JSONObject(new LinkedHashMap<String, Object>());
        for (int i = 0; i + 1 < fields.length; i += 2) {
            object.put((String) fields[i], fields[i + 1]);
        }
        return object;
    }

    /** The centre: amount (logged in), the summary entries and the credit tools. */
    private String center(StandInServer.Call call) {
        int total = steps().size();
        JSONArray entries = new JSONArray();
        JSONArray tools = new JSONArray();
        for (Object tool : seed.getJSONArray("tools")) {
            JSONObject copy = ((JSONObject) tool).clone();
            copy.put("icon", server.url("/pictures/" + copy.getString("icon")));
            tools.add(copy);
        }
        JSONObject creditUtil = object("title", "信用工具", "tip", "提升信用 获取更高额度", "list", tools);
        if (call.cookie == null) {
            entries.add(object("data", String.valueOf(total), "text", "项基础认证", "url", "", "tip", ""));
            return StandInServer.ok("entry_list", entries, "credit_util", creditUtil);
        }
        int count = doneCount(call.cookie);
        JSONObject amount = object("data", String.valueOf(limit(call.cookie)), "text", "已获额度(元)",
                "percent", String.valueOf(count * 100 / total),
                "url", "koudaikj://app.launch/card?type=" + seed.getJSONObject("offer").getIntValue("card_type") + "&from=auth");
        entries.add(object("data", count + "/" + total, "text", "基础认证", "url", "koudaikj://app.launch/base_auth", "tip", count < total ? "未完成" : ""));
        entries.add(object("data", String.valueOf(seed.getIntValue("limitPerStep") * total), "text", "最高额度(元)", "url", "", "tip", ""));
        return StandInServer.ok("amount", amount, "entry_list", entries, "credit_util", creditUtil);
    }

    /** Recommended products: one the user has done enough steps for may be applied for (status 1). */
    private String recommend(StandInServer.Call call) {
        if (call.params.get("scene") == null) {
            return StandInServer.fail(1, "缺少参数scene");
        }
        JSONObject recommend = seed.getJSONObject("recommend");
        int count = call.cookie == null ? Integer.MAX_VALUE : doneCount(call.cookie);
        JSONArray list = new JSONArray();
        for (Object item : recommend.getJSONArray("list")) {
            JSONObject product = (JSONObject) item;
            boolean open = count >= product.getIntValue("steps");
            list.add(object("title", product.getString("title"), "subtitle", product.getString("subtitle"),
                    "quota", product.getString("quota"), "loan_term", product.getString("loan_term"),
                    "icon", server.url("/pictures/" + product.getString("icon")), "url", product.getString("url"),
                    "status", open ? 1 : 0, "applytitle", open ? "立即申请" : "完成认证解锁"));
        }
        return StandInServer.ok("title", recommend.getString("title"), "tip", recommend.getString("tip"), "list", list);
    }

    /** The basic verification steps, each done (status 1) or not, and how many are done. */
    private String steps(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < steps().size(); i++) {
            JSONObject step = steps().getJSONObject(i);
            boolean stepDone = doneBy(call.cookie).contains(step.getString("tag_id"));
            list.add(object("title", step.getString("title"), "status", stepDone ? 1 : 0, "operator", stepDone ? "已完成" : "未完成",
                    "logo", server.url("/pictures/" + step.getString("logo")), "tag_id", step.getString("tag_id")));
        }
        JSONObject header = object("title", "可获得额度(元)", "data", String.valueOf(seed.getIntValue("limitPerStep") * steps().size()),
                "message", "完成以下认证即可激活额度");
        return StandInServer.ok("item", object("pass_index", doneCount(call.cookie), "header", header, "list", list));
    }

    /** Pending (a message) while steps are left; once all are done, the limit and the card offer. */
    private String result(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int left = steps().size() - doneCount(call.cookie);
        if (left > 0) {
            return StandInServer.ok("item", object("message", "还有" + left + "项认证未完成，完成后将为您激活额度"));
        }
        JSONObject offer = seed.getJSONObject("offer");
        int limit = limit(call.cookie);
        JSONObject box = object("title", "恭喜您获得" + limit + "元额度", "sub_title", offer.getString("card_name"),
                "sub_link", offer.getString("sub_link"), "button", offer.getString("button"),
                "card_name", offer.getString("card_name"), "card_type", offer.getIntValue("card_type"),
                "url", "koudaikj://app.launch/card?type=" + offer.getIntValue("card_type") + "&from=auth");
        return StandInServer.ok("item", object("message", "", "button", "额度" + limit + "元", "box", box));
    }

    /** How a data authorisation starts (type "1" Moxie, "2" crawler) and the user's open id for it. */
    private String openId(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String function = call.params.get("fun_name");
        String type = function == null ? null : seed.getJSONObject("openIdTypes").getString(function);
        if (type == null) {
            return StandInServer.fail(1, "暂不支持该认证");
        }
        String openId = UUID.nameUUIDFromBytes((call.cookie + "#" + function).getBytes(StandardCharsets.UTF_8)).toString();
        return StandInServer.ok("type", type, "fun_name", function, "open_id", openId);
    }

    private String getContact(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        return StandInServer.ok("item", contacts.get(call.cookie));
    }

    /** Saves the emergency contact; that completes the step done by contacts. */
    private String saveContact(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String name = call.params.get("name");
        String mobile = call.params.get("mobile");
        if (name == null || name.trim().isEmpty() || mobile == null || !mobile.matches("1\\d{10}")) {
            return StandInServer.fail(1, "联系人信息有误");
        }
        contacts.put(call.cookie, object("name", name, "mobile", mobile));
        for (int i = 0; i < steps().size(); i++) {
            if ("contacts".equals(steps().getJSONObject(i).getString("doneBy"))) {
                stepDone(server, call.cookie, steps().getJSONObject(i).getString("tag_id"));
            }
        }
        return StandInServer.ok();
    }
}
