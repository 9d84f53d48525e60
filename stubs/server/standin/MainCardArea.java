package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main card screen's endpoints: a card's detail, its verify list, the apply check and the bank
 * card binding. Cards are the home's products (HomeArea, home.json) with the limits, terms and
 * card_param of maincard.json beside this file; a loan under way is the home's record of the
 * session's loans. The verification steps a user completed are LimitArea's record (stepDone, per
 * session cookie): the verify list's "step" names ("personal", "work", ...) and the bank card
 * ("bankcard", recorded here when a card is bound). The card bound is kept per session (boundCard),
 * its bank known by the number's first digits (seed.json's kb51 banks).
 */
public final class MainCardArea {

    private static final Map<StandInServer, MainCardArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, MainCardArea>());

    private final StandInServer server;
    private final JSONObject seed;
    /** The debit card each session bound last, as "bank(尾号last four)". */
    private final Map<String, String> cards = new ConcurrentHashMap<>();

    private MainCardArea(StandInServer server) throws IOException {
        this.server = server;
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/maincard.json")), StandardCharsets.UTF_8));
    }

    static void install(StandInServer server) {
        MainCardArea area;
        try {
            area = new MainCardArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AREAS.put(server, area);
        server.endpoint("/koa/home/detail", area::detail);
        server.endpoint("/koa/verify/info", area::verifyInfo);
        server.endpoint("/koa/loan/check", area::check);
        server.endpoint("/api/creditCardAddBankCard", area::addBankCard);
    }

    /** The debit card the session bound, or null when it bound none. */
    static String boundCard(StandInServer server, String session) {
        return session == null ? null : AREAS.get(server).cards.get(session);
    }

    private static JSONObject object() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    private static int cardType(StandInServer.Call call) {
        try {
            return Integer.parseInt(call.params.getOrDefault("card_type", "1"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The card's field: maincard.json's for the card type, else the home's product's. */
    private Object field(JSONObject product, int cardType, String name) {
        JSONObject card = seed.getJSONObject("cards").getJSONObject(String.valueOf(cardType));
        return card != null && card.containsKey(name) ? card.get(name) : product.get(name);
    }

    /** The required steps (with the bank card last) the session cookie has not completed, by name. */
    private List<String> missing(Set<String> done, boolean withBankCard) {
        List<String> missing = new ArrayList<>();
        for (Object group : seed.getJSONArray("verify")) {
            for (Object each : ((JSONObject) group).getJSONArray("list")) {
                JSONObject step = (JSONObject) each;
                if (step.getBooleanValue("required") && !done.contains(step.getString("step"))) {
                    missing.add(step.getString("name"));
                }
            }
        }
        if (withBankCard && !done.contains(seed.getString("bankStep"))) {
            missing.add(seed.getString("bankStep"));
        }
        return missing;
    }

    /** The card for the user: limits, terms, and the button (a loan under way turns it off). */
    private String detail(StandInServer.Call call) {
        int cardType = cardType(call);
        JSONObject product = HomeArea.product(server, cardType);
        if (product == null) {
            return StandInServer.fail(1, "该卡暂未开放");
        }
        String session = HomeArea.session(call);
        HomeArea.Loan loan = HomeArea.loanUnderWay(server, session, cardType);
        JSONObject days = object();
        days.put("days_str", field(product, cardType, "days"));
        boolean completed = session != null && missing(LimitArea.stepsDone(server, call.cookie), true).isEmpty();
        JSONObject item = object();
        item.put("status", loan != null ? 1 : 0);
        item.put("card_type", cardType);
        item.put("card_title", product.getString("card_title"));
        item.put("card_min_amount", field(product, cardType, "card_min_amount"));
        item.put("card_max_amount", field(product, cardType, "card_max_amount"));
        item.put("card_amount", loan != null ? String.valueOf(loan.money) : field(product, cardType, "card_max_amount"));
        item.put("amount_days", days);
        item.put("card_amount_button", loan != null ? "借款审核中" : "立即申请");
        item.put("amount_button_active", loan != null ? 0 : 1);
        item.put("card_param", JSON.toJSONString(field(product, cardType, "card_param")));
        item.put("auth_completed", completed ? "1" : "0");
        item.put("has_credit", completed ? "1" : "0");
        item.put("has_amount", loan != null ? "1" : "0");
        item.put("service_url", server.url("/koa/loan/check"));
        if (loan != null) {
            // Its button (no link) has the screen poll this detail until the loan is no longer under way.
            JSONObject alert = object();
            alert.put("title", "您有一笔" + loan.money + "元的借款正在审核中");
            alert.put("button_title", "知道了");
            item.put("auto_alert", alert);
        }
        // is_top: the home's main card (the one at the top of the home, in no product group).
        return StandInServer.ok("is_top", product.containsKey("group") ? "0" : "1", "item", item);
    }

    /** The verify groups, each step done or not (and, not done, the step to do before it). */
    private String verifyInfo(StandInServer.Call call) {
        Set<String> done = LimitArea.stepsDone(server, call.cookie);
        JSONArray groups = new JSONArray();
        for (Object each : seed.getJSONArray("verify")) {
            JSONObject group = (JSONObject) each;
            JSONObject out = object();
            out.put("group_name", group.getString("group_name"));
            out.put("group_tip", group.getString("group_tip"));
            JSONArray list = new JSONArray();
            for (Object s : group.getJSONArray("list")) {
                JSONObject step = (JSONObject) s;
                boolean isDone = done.contains(step.getString("step"));
                JSONObject row = object();
                row.put("name", step.getString("name"));
                row.put("icon", server.url("/pictures/" + step.getString("icon")));
                row.put("status", isDone ? 1 : 0);
                row.put("tip", step.containsKey("tip") ? step.getString("tip") : isDone ? "已认证" : "去认证");
                row.put("select_type", step.getIntValue("select_type"));
                row.put("url", step.getString("url"));
                String first = step.getString("first");
                if (!isDone && first != null && !done.contains(first)) {
                    JSONObject before = stepNamed(first);
                    row.put("first_name", before.getString("name"));
                    row.put("first_url", before.getString("url"));
                }
                row.put("spread_title", step.getString("spread_title"));
                row.put("spread_list", step.getJSONArray("spread_list"));
                list.add(row);
            }
            out.put("list", list);
            groups.add(out);
        }
        return StandInServer.ok("item", groups);
    }

    private JSONObject stepNamed(String name) {
        for (Object group : seed.getJSONArray("verify")) {
            for (Object each : ((JSONObject) group).getJSONArray("list")) {
                if (name.equals(((JSONObject) each).getString("step"))) {
                    return (JSONObject) each;
                }
            }
        }
        throw new IllegalArgumentException("no step " + name);
    }

    /**
     * The apply (money, period, card_type): a loan under way gives a prompt that has the screen poll;
     * an amount or term the card does not offer is refused (-1); required steps not done give a
     * prompt leading to the verification; no bank card bound is -3; otherwise the confirm link.
     */
    private String check(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int cardType = cardType(call);
        JSONObject product = HomeArea.product(server, cardType);
        if (product == null) {
            return StandInServer.fail(1, "该卡暂未开放");
        }
        JSONObject alert = object();
        if (HomeArea.loanUnderWay(server, session, cardType) != null) {
            alert.put("title", "您有一笔借款正在审核中，请耐心等待");
            alert.put("button_title", "知道了");
            alert.put("status", 1);
            return StandInServer.ok("alert", alert);
        }
        int min = Integer.parseInt(String.valueOf(field(product, cardType, "card_min_amount")));
        int max = Integer.parseInt(String.valueOf(field(product, cardType, "card_max_amount")));
        int money = Integer.parseInt(call.params.getOrDefault("money", "0"));
        if (money < min || money > max) {
            return StandInServer.fail(-1, "借款金额需在" + min + "~" + max + "元之间");
        }
        boolean offered = false;
        for (Object term : (JSONArray) field(product, cardType, "days")) {
            offered |= String.valueOf(term).replaceAll("[^0-9].*$", "").equals(call.params.get("period"));
        }
        if (!offered) {
            return StandInServer.fail(-1, "请选择借款期限");
        }
        Set<String> done = LimitArea.stepsDone(server, call.cookie);
        List<String> steps = missing(done, false);
        if (!steps.isEmpty()) {
            alert.put("toptitle", "完成认证");
            alert.put("title", "请先完成" + String.join("、", steps));
            alert.put("button_title", "去认证");
            alert.put("button_url", seed.getString("verifyUrl"));
            alert.put("status", 0);
            return StandInServer.ok("alert", alert);
        }
        if (!missing(done, true).isEmpty()) {
            return StandInServer.fail(-3, "请先绑定本人储蓄卡");
        }
        return StandInServer.ok("card_active_url", seed.getString("confirmUrl"));
    }

    /** Binds a debit card (card_no 16 to 19 digits, phone 11 digits): the bank card step is done. */
    private String addBankCard(StandInServer.Call call) {
        if (HomeArea.session(call) == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        if (!call.params.getOrDefault("card_no", "").matches("[0-9]{16,19}")) {
            return StandInServer.fail(1, "请输入正确的银行卡号");
        }
        if (!call.params.getOrDefault("phone", "").matches("1[0-9]{10}")) {
            return StandInServer.fail(1, "请输入正确的手机号");
        }
        LimitArea.stepDone(server, call.cookie, seed.getString("bankStep"));
        String cardNo = call.params.get("card_no");
        String bank = "银行卡";
        for (Object each : ((JSONObject) server.seed("kb51")).getJSONArray("banks")) {
            for (Object bin : ((JSONObject) each).getJSONArray("debitBins")) {
                bank = cardNo.startsWith((String) bin) ? ((JSONObject) each).getString("bankName") : bank;
            }
        }
        cards.put(HomeArea.session(call), bank + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")");
        return StandInServer.ok();
    }
}
