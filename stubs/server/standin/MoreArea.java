package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings and offers endpoints: the settings list from the user's passwords, logout, the push
 * unbinding, password changes, the user's vouchers and red packets (seeded from more.json, given to
 * each user at its first look, valid from then by the seed's days), the "my information" grid from
 * the verification steps the session completed, and the pages the settings link to.
 */
public final class MoreArea {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final Map<StandInServer, MoreArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, MoreArea>());

    private final StandInServer server;
    private final String seedText;
    private JSONObject seed;
    /** Vouchers and packets by phone, each with its "start"/"end" times. */
    private final Map<String, JSONArray> vouchers = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> packets = new ConcurrentHashMap<>();
    /** more.json, with the links on this server. */
    private synchronized JSONObject seed() {
        if (seed == null) {
            seed = JSON.parseObject(seedText.replace("${server}", server.url("")));
        }
        return seed;
    }

    /** The last is_bind sent for each push nick name ("0" unbound). */
    private final Map<String, String> push = new ConcurrentHashMap<>();

    private MoreArea(StandInServer server) throws IOException {
        this.server = server;
        // The server's address is known once it has started, so the links are made at the first request.
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/standin/more.json")), StandardCharsets.UTF_8);
        seedText = text;
    }

    static void install(StandInServer server) {
        MoreArea area;
        try {
            area = new MoreArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AREAS.put(server, area);
        server.endpoint("/koa/user/set", area::settings);
        server.endpoint("/koa/user/upload-jpush", area::uploadPush);
        server.endpoint("/api/creditUserLogout", call -> AccountArea.endSession(server, call.cookie)
                ? StandInServer.ok() : StandInServer.fail(-2, "请先登录"));
        server.endpoint("/api/creditUserChangePwd", area::changePassword);
        server.endpoint("/api/creditUserChangePaypassword", area::changePayPassword);
        server.endpoint("/api/creditMyCouponListV2", area::vouchers);
        server.endpoint("/api/creditMyPacket", area::packets);
        server.endpoint("/api/creditCardGetVerificationInfo", area::information);
        server.endpoint("/more/page", call -> "<html><head><meta charset=\"utf-8\"><title>" + call.params.get("name")
                + "</title></head><body><p>" + area.seed().getJSONObject("pages").getString(call.params.get("name")) + "</p></body></html>");
    }

    /** The last is_bind the app sent for the push nick name, or null. */
    public static String pushBinding(StandInServer server, String nickName) {
        return AREAS.get(server).push.get(nickName);
    }

    // KOA /user/set: the groups, without the envelope (an array): the account, then the rows, the
    // password rows saying whether the user has set each password.
    private String settings(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        JSONArray groups = new JSONArray();
        JSONObject account = new JSONObject(new LinkedHashMap<String, Object>());
        account.putAll(seed().getJSONObject("account"));
        account.put("username", user == null ? "未登录" : masked(user.phone));
        account.put("subtitle", user == null ? "登录后查看更多" : "注册时间 " + user.registTime);
        groups.add(object("key", "member_style", "marginTop", 0, "list", Collections.singletonList(account)));
        for (Object each : seed().getJSONArray("settings")) {
            JSONObject group = JSON.parseObject(JSON.toJSONString(each));
            for (Object row : group.getJSONArray("list")) {
                JSONObject item = (JSONObject) row;
                if ("login_password".equals(item.getString("key"))) {
                    item.put("real_login_pwd_status", user != null && user.passwordHash != null ? "1" : "0");
                } else if ("trade_password".equals(item.getString("key"))) {
                    item.put("real_pay_pwd_status", user != null && user.payPasswordHash != null ? "1" : "0");
                }
            }
            groups.add(group);
        }
        return groups.toJSONString();
    }

    // KOA /user/upload-jpush: nick_name, plate_name, is_bind.
    private String uploadPush(StandInServer.Call call) {
        String nickName = call.params.get("nick_name");
        if (nickName == null || nickName.isEmpty() || call.params.get("plate_name") == null) {
            return StandInServer.fail(1, "参数错误");
        }
        push.put(nickName, String.valueOf(call.params.get("is_bind")));
        return StandInServer.ok();
    }

    // creditUserChangePwd: old_pwd, new_pwd (6-16) of the session's user; ends the user's sessions.
    private String changePassword(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String newPwd = call.params.get("new_pwd");
        synchronized (user) {
            if (user.passwordHash == null || !user.passwordHash.equals(AccountArea.hash(user.phone, call.params.get("old_pwd")))) {
                return StandInServer.fail(1, "原密码错误");
            }
            if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 16) {
                return StandInServer.fail(1, "密码长度为6-16位");
            }
            user.passwordHash = AccountArea.hash(user.phone, newPwd);
            user.failures = 0;
        }
        AccountArea.endSessions(server, user.phone);
        return StandInServer.ok();
    }

    // creditUserChangePaypassword: old_pwd, new_pwd (6 digits) of the session's user.
    private String changePayPassword(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        if (user.payPasswordHash == null) {
            return StandInServer.fail(1, "您尚未设置交易密码");
        }
        if (!user.payPasswordHash.equals(AccountArea.hash(user.phone, call.params.get("old_pwd")))) {
            return StandInServer.fail(1, "原交易密码错误");
        }
        String newPwd = call.params.get("new_pwd");
        if (newPwd == null || !newPwd.matches("\\d{6}")) {
            return StandInServer.fail(1, "交易密码为6位数字");
        }
        user.payPasswordHash = AccountArea.hash(user.phone, newPwd);
        return StandInServer.ok();
    }

    // creditMyCouponListV2: the user's vouchers, status by use and dates, is_check_loan by the user's state.
    private String vouchers(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String session = HomeArea.session(call);
        String check = !LimitArea.stepsDone(server, call.cookie).contains("personal") ? "1"
                : HomeArea.loanUnderWay(server, session, 1) != null || HomeArea.loanUnderWay(server, session, 2) != null ? "2" : "5";
        JSONArray item = new JSONArray();
        for (Object each : owned(vouchers, "vouchers", user.phone)) {
            JSONObject voucher = (JSONObject) each;
            JSONObject card = object("status", status(voucher), "use_type", voucher.getString("use_type"), "use_case", voucher.getString("use_case"),
                    "is_check_loan", check, "color", server.url("/pictures/logo.png"), "color_shang", server.url("/pictures/banner.png"),
                    "title", voucher.getString("title"), "amount", voucher.getString("amount"), "coupon_name", voucher.getString("coupon_name"),
                    "loan_amount", voucher.getString("loan_amount"), "loan_term", voucher.getString("loan_term"), "time", period(voucher),
                    "coupon_url", voucher.getString("coupon_url"));
            item.add(card);
        }
        return StandInServer.ok("active_url", server.url("/more/page?name=exchange"), "item", item);
    }

    // creditMyPacket: the user's red packets.
    private String packets(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONArray item = new JSONArray();
        for (Object each : owned(packets, "packets", user.phone)) {
            JSONObject packet = (JSONObject) each;
            item.add(object("title", packet.getString("title"), "amount", "¥" + packet.getString("amount"), "time", period(packet),
                    "status_text", "0".equals(status(packet)) ? "可使用" : "已过期"));
        }
        return StandInServer.ok("item", item);
    }

    // creditCardGetVerificationInfo: the rows of "my information" for the session's completed steps.
    private String information(StandInServer.Call call) {
        AccountArea.User user = AccountArea.sessionUser(server, call.cookie);
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        Set<String> done = new HashSet<>(LimitArea.stepsDone(server, call.cookie));
        if (!VideoArea.videos(server, call.cookie).isEmpty()) {
            done.add("video");
        }
        JSONArray rows = new JSONArray();
        int steps = 0;
        int finished = 0;
        JSONArray groups = seed().getJSONArray("information");
        for (int g = 0; g < groups.size(); g++) {
            JSONObject group = groups.getJSONObject(g);
            rows.add(object("key", "item_title", "first", g == 0, "group_name", group.getString("group_name"), "group_tip", group.getString("group_tip")));
            JSONArray list = group.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                JSONObject step = list.getJSONObject(i);
                String dep = step.getString("dep_key");
                steps++;
                finished += done.contains(step.getString("tag")) ? 1 : 0;
                rows.add(object("key", "item", "gridHide", false, "tag", step.getString("tag"), "name", step.getString("name"),
                        "icon", server.url("/pictures/logo.png"), "status", done.contains(step.getString("tag")) ? 1 : 0, "url", step.getString("url"),
                        "group_name", group.getString("group_name"), "group_id", group.getIntValue("group_id"),
                        "dep_key", dep, "dep_status", dep == null || done.contains(dep) ? 1 : 0));
            }
            // Blank cells fill the group's last line of three.
            for (int i = list.size(); i % 3 != 0; i++) {
                rows.add(object("key", "item", "gridHide", true));
            }
        }
        rows.add(0, object("key", "title", "completion", finished * 100 / steps, "is_realname", done.contains("personal") ? 1 : 0,
                "name", "用户" + user.phone.substring(user.phone.length() - 4), "mobile", masked(user.phone)));
        return StandInServer.ok("item", rows);
    }

    /** The user's copy of the seed list, made at its first look: "start"/"end" from then. */
    private JSONArray owned(Map<String, JSONArray> store, String name, String phone) {
        return store.computeIfAbsent(phone, key -> {
            long now = System.currentTimeMillis();
            JSONArray copy = JSON.parseArray(seed().getJSONArray(name).toJSONString());
            for (Object each : copy) {
                JSONObject entry = (JSONObject) each;
                entry.put("start", now + entry.getIntValue("startDays") * DAY);
                entry.put("end", now + entry.getIntValue("endDays") * DAY);
            }
            return copy;
        });
    }

    /** "1" used, "2" past its end, else "0". */
    private static String status(JSONObject entry) {
        return entry.getBooleanValue("used") ? "1" : entry.getLongValue("end") < System.currentTimeMillis() ? "2" : "0";
    }

    private static String period(JSONObject entry) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(entry.getLongValue("start"))) + "-" + format.format(new Date(entry.getLongValue("end")));
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static JSONObject object(Object... fields) {
        JSONObject object = new JSONObject(new LinkedHashMap<String, Object>());
        for (int i = 0; i + 1 < fields.length; i += 2) {
            object.put((String) fields[i], fields[i + 1]);
        }
        return object;
    }
}
