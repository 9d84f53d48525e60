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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The home tab's endpoints and the loan records, computed from the products, rows and boxes in
 * home.json beside this file and from the loans each user (session cookie) has applied for: the
 * home rows, the loan card, the notices, the box to pop up, and the records.
 */
public final class HomeArea {

    private static final Map<StandInServer, HomeArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, HomeArea>());

    /**
     * A loan applied for, with the terms the user accepted on its confirm page: the service fee (the
     * coupon taken off), the amount received and the bank card bound (null when none was).
     */
    static final class Loan {
        final int cardType;
        final int money;
        final int period;
        final long time;
        final String fee;
        final String received;
        final String card;
        /** Whether the user acted on the loan's progress box (creditAppActiveShow). */
        volatile boolean boxActedOn;

        Loan(int cardType, int money, int period, long time, String fee, String received, String card) {
            this.cardType = cardType;
            this.money = money;
            this.period = period;
            this.time = time;
            this.fee = fee;
            this.received = received;
            this.card = card;
        }
    }

    private final StandInServer server;
    private final JSONObject seed;
    private final Map<String, List<Loan>> loans = new ConcurrentHashMap<>();
    /** The users (phone, else session) told that their red packet arrived: it is told once. */
    private final Set<String> redPacketsGiven = ConcurrentHashMap.newKeySet();

    private HomeArea(StandInServer server) throws IOException {
        this.server = server;
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/home.json")), StandardCharsets.UTF_8));
    }

    static void install(StandInServer server) {
        HomeArea area;
        try {
            area = new HomeArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AREAS.put(server, area);
        server.endpoint("/koa/home/index", area::index);
        server.endpoint("/koa/home/card", area::card);
        server.endpoint("/koa/home/notice", area::notice);
        server.endpoint("/koa/home/box", area::box);
        server.endpoint("/api/creditAppActiveShow", area::boxActedOn);
        server.endpoint("/api/creditLoanGetMyOtherOrders", area::records);
    }

    /**
     * Records a loan applied for by the session (its SESSIONID), priced as its confirm page prices it
     * without a coupon, with the card the session bound.
     */
    public static void loanApplied(StandInServer server, String session, int cardType, int money, int period) {
        loanApplied(server, session, LoanArea.priced(server, session, cardType, money, period, null));
    }

    /** Records the loan the session applied for, as the loan application does. */
    static void loanApplied(StandInServer server, String session, Loan loan) {
        AREAS.get(server).loansOf(session).add(loan);
    }

    /** The loans the session has applied for, oldest first. */
    static List<Loan> loans(StandInServer server, String session) {
        List<Loan> mine = AREAS.get(server).loansOf(session);
        synchronized (mine) {
            return new ArrayList<>(mine);
        }
    }

    /** The loan of the card type the session has under way, or null. */
    static Loan loanUnderWay(StandInServer server, String session, int cardType) {
        return AREAS.get(server).openLoan(session, cardType);
    }

    /** The seeded product of the card type (the main card for its own type), or null when none is. */
    static JSONObject product(StandInServer server, int cardType) {
        JSONObject product = AREAS.get(server).productOf(cardType);
        return product.getIntValue("card_type") == cardType ? product : null;
    }

    /** The session id the request's cookie carries, or null when logged out. */
    static String session(StandInServer.Call call) {
        if (call.cookie == null) {
            return null;
        }
        for (String part : call.cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && "SESSIONID".equals(pair[0]) && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }

    private List<Loan> loansOf(String session) {
        return loans.computeIfAbsent(session, key -> Collections.synchronizedList(new ArrayList<Loan>()));
    }

    private Loan openLoan(String session, int cardType) {
        if (session == null) {
            return null;
        }
        synchronized (loansOf(session)) {
            for (Loan loan : loansOf(session)) {
                if (loan.cardType == cardType) {
                    return loan;
                }
            }
        }
        return null;
    }

    private String picture(String name) {
        return server.url("/pictures/" + name);
    }

    private static JSONObject object() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    private static JSONObject row(String key) {
        JSONObject row = object();
        row.put("key", key);
        return row;
    }

    /** The home rows, in the order the page shows them. */
    private String index(StandInServer.Call call) {
        String session = session(call);
        JSONArray item = new JSONArray();

        JSONObject banner = row("banner");
        JSONArray banners = new JSONArray();
        for (Object each : seed.getJSONArray("banners")) {
            JSONObject b = ((JSONObject) each).clone();
            b.put("img", picture(b.getString("img")));
            banners.add(b);
        }
        banner.put("list", banners);
        item.add(banner);

        JSONObject mainCard = row("main_card");
        mainCard.put("service_url", server.url("/koa/home/card"));
        mainCard.put("url", "koudaikj://app.launch/card?type=" + seed.getJSONObject("mainCard").getIntValue("card_type"));
        item.add(mainCard);

        JSONObject actions = row("action_util");
        actions.put("column", seed.getJSONObject("actions").getIntValue("column"));
        actions.put("margin_top", 10);
        actions.put("list", withPictures(seed.getJSONObject("actions").getJSONArray("list"), "icon"));
        item.add(actions);

        JSONObject notice = row("notice_list");
        notice.put("service_url", server.url("/koa/home/notice"));
        item.add(notice);

        JSONObject credit = row("credit_util");
        credit.put("margin_top", 10);
        credit.put("list", withPictures(seed.getJSONArray("creditUtils"), "icon"));
        item.add(credit);

        JSONObject pic = row("home_card_pic");
        pic.put("url", picture(seed.getJSONObject("homeCardPic").getString("img")));
        pic.put("active_url", seed.getJSONObject("homeCardPic").getString("active_url"));
        pic.put("margin_top", 10);
        item.add(pic);

        for (Object each : seed.getJSONArray("groups")) {
            JSONObject group = (JSONObject) each;
            JSONObject row = row(group.getString("key"));
            row.put("margin_top", 10);
            JSONObject title = object();
            for (String field : new String[]{"title", "sub_title", "link_title", "link"}) {
                title.put(field, group.getString(field));
            }
            row.put("other_card_title", title);
            JSONArray list = new JSONArray();
            for (Object p : seed.getJSONArray("products")) {
                JSONObject product = (JSONObject) p;
                if (group.getString("key").equals(product.getString("group"))) {
                    list.add(product(product, session));
                }
            }
            row.put("list", list);
            item.add(row);
        }

        JSONObject bottom = row("bottom_line");
        bottom.put("text", seed.getString("bottomLine"));
        bottom.put("margin_top", 10);
        item.add(bottom);

        JSONObject actInfo = null;
        if (session != null) {
            actInfo = seed.getJSONObject("actInfo").clone();
            actInfo.put("act_logo", picture(actInfo.getString("act_logo")));
        }
        return StandInServer.ok("show", 1, "item", item, "box", server.url("/koa/home/box"), "act_info", actInfo);
    }

    private JSONArray withPictures(JSONArray list, String field) {
        JSONArray out = new JSONArray();
        for (Object each : list) {
            JSONObject copy = ((JSONObject) each).clone();
            copy.put(field, picture(copy.getString(field)));
            out.add(copy);
        }
        return out;
    }

    /** A product row: it can be applied for unless the user has a loan of its card type under way. */
    private JSONObject product(JSONObject product, String session) {
        JSONObject out = object();
        for (String field : new String[]{"card_type", "card_title", "card_subtitle", "amount_title", "card_text_one", "card_button"}) {
            out.put(field, product.get(field));
        }
        out.put("card_logo", picture(product.getString("card_logo")));
        String link = product.getString("card_active_url");
        out.put("card_active_url", link.startsWith("/") ? server.url(link) : link);
        boolean open = openLoan(session, product.getIntValue("card_type")) != null;
        out.put("card_is_activate", open ? 0 : 1);
        out.put("card_click_text", open ? seed.getString("cardClickText").replace("{title}", product.getString("card_title")) : "");
        return out;
    }

    /** The loan card: the amount on offer, or the loan under way, or a prompt to log in. */
    private String card(StandInServer.Call call) {
        String session = session(call);
        JSONObject card = seed.getJSONObject("mainCard");
        int cardType = card.getIntValue("card_type");
        Loan loan = openLoan(session, cardType);
        JSONObject days = object();
        days.put("days_str", card.getJSONArray("days"));
        String amount;
        String button;
        int status = 0;
        int active = 1;
        if (session == null) {
            amount = card.getString("card_max_amount");
            button = "登录查看额度";
        } else if (loan != null) {
            amount = String.valueOf(loan.money);
            button = "借款审核中";
            status = 1;
            active = 0;
        } else {
            amount = card.getString("card_max_amount");
            button = "立即借款";
        }
        return StandInServer.ok("status", status, "card_type", cardType, "card_title", card.getString("card_title"),
                "card_amount", amount, "card_min_amount", card.getString("card_min_amount"),
                "card_max_amount", card.getString("card_max_amount"), "card_amount_button", button,
                "amount_button_active", active, "amount_days", days, "service_url", server.url("/koa/loan/check"));
    }

    private String notice(StandInServer.Call call) {
        JSONObject notice = seed.getJSONObject("notice").clone();
        notice.put("icon", picture(notice.getString("icon")));
        return StandInServer.ok("icon", notice.get("icon"), "subtext", notice.get("subtext"), "item", notice.get("item"));
    }

    /**
     * The boxes that apply to the user, each with its level (the page shows the lowest): the newest
     * loan whose progress box the user has not acted on gives that box; logged out, the log-in
     * prompt; logged in without a loan, the red packet, once per user; the pop list (the highest
     * level) always. Only the boxes are answered, no envelope: every key is a box.
     */
    private String box(StandInServer.Call call) {
        String session = session(call);
        JSONObject boxes = seed.getJSONObject("boxes");
        JSONObject answer = object();
        List<Loan> mine = session == null ? Collections.<Loan>emptyList() : loans(server, session);
        Loan loan = null;
        for (Loan each : mine) {
            loan = each.boxActedOn ? loan : each;
        }
        if (loan != null) {
            JSONObject show = boxes.getJSONObject("show_box").clone();
            show.put("box_message", show.getString("box_message").replace("{money}", String.valueOf(loan.money)));
            show.put("card_type", loan.cardType);
            answer.put("show_box", show);
        }
        JSONObject pops = boxes.getJSONObject("pop_list").clone();
        pops.put("list", withPictures(pops.getJSONArray("list"), "img_url"));
        answer.put("pop_list", pops);
        if (session == null) {
            answer.put("alert_box", boxes.getJSONObject("alert_box"));
        } else if (mine.isEmpty() && redPacketsGiven.add(Objects.toString(AccountArea.phoneOf(server, call.cookie), session))) {
            JSONObject red = boxes.getJSONObject("red_packet_popbox").clone();
            red.put("img_url", picture(red.getString("img_url")));
            answer.put("red_packet_popbox", red);
        }
        return answer.toJSONString();
    }

    /** A box was acted on (card_type): the progress boxes of the session's loans of that type are not offered again. */
    private String boxActedOn(StandInServer.Call call) {
        String session = session(call);
        int cardType = Integer.parseInt(call.params.getOrDefault("card_type", "0"));
        for (Loan loan : session == null ? Collections.<Loan>emptyList() : loans(server, session)) {
            loan.boxActedOn |= loan.cardType == cardType;
        }
        return StandInServer.ok();
    }

    /** One page (page, pagsize) of the session's loans of one card_type, newest first. */
    private String records(StandInServer.Call call) {
        String session = session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int cardType = Integer.parseInt(call.params.getOrDefault("card_type", "1"));
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.params.getOrDefault("pagsize", "10")));
        List<Loan> ofType = new ArrayList<>();
        synchronized (loansOf(session)) {
            for (Loan loan : loansOf(session)) {
                if (loan.cardType == cardType) {
                    ofType.add(0, loan);
                }
            }
        }
        JSONArray item = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = (page - 1) * size; i < Math.min(ofType.size(), page * size); i++) {
            Loan loan = ofType.get(i);
            JSONObject product = productOf(loan.cardType);
            JSONObject record = object();
            record.put("title", "借款" + loan.money + "元（" + loan.period + LoanArea.unit(server, loan.cardType) + "）");
            record.put("time", format.format(new Date(loan.time)));
            record.put("text", "<font color='#1E6FD9'>审核中</font>");
            record.put("card_text", product.getString("card_title"));
            record.put("card_logo", picture(product.getString("card_logo")));
            record.put("url", "koudaikj://app.launch/card?type=" + loan.cardType);
            item.add(record);
        }
        JSONArray tabs = new JSONArray();
        JSONArray tabTypes = new JSONArray();
        for (Object each : seed.getJSONArray("recordTabs")) {
            tabs.add(((JSONObject) each).getString("name"));
            tabTypes.add(((JSONObject) each).getIntValue("card_type"));
        }
        return StandInServer.ok("item", item, "tab_bar", tabs, "tab_bar_param", tabTypes,
                "navtive_url", "koudaikj://app.launch/find", "link_url", server.url("/pages/bridge.html"));
    }

    /** The main card or the product of the card type. */
    private JSONObject productOf(int cardType) {
        for (Object each : seed.getJSONArray("products")) {
            if (((JSONObject) each).getIntValue("card_type") == cardType) {
                return (JSONObject) each;
            }
        }
        return seed.getJSONObject("mainCard");
    }
}
