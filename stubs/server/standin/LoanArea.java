package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The loan confirmation and application: the confirm page priced from the amount, term and card
 * (service fee, interest, repayment dates, agreements; the card's limits and terms are the main
 * card's, home.json and maincard.json), the coupon re-pricing, the fund's escrow account (an SMS
 * code sent through AccountArea, or skipped after a second code), and the loan applied for with
 * the trade password (AccountArea's; a wrong one counts, and after payPasswordTries in a row the
 * answer is code 3 until it is reset by SMS code). A loan applied for goes to the home's records
 * (HomeArea.loanApplied) with its tick and the terms the user accepted (fee less the coupon taken,
 * amount received, the bank card bound, MainCardArea.boundCard). Rates, fees, funds, purposes and
 * coupons come from loan.json beside this file.
 */
public final class LoanArea {

    private static final Map<StandInServer, LoanArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, LoanArea>());

    /** A page priced for a session: what an application must match (its confirm_id). */
    private static final class Quote {
        final String session;
        final int cardType;
        final int money;
        final int period;

        Quote(String session, int cardType, int money, int period) {
            this.session = session;
            this.cardType = cardType;
            this.money = money;
            this.period = period;
        }
    }

    private final StandInServer server;
    private final JSONObject seed;
    private final JSONObject cards;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextTick = new AtomicInteger(1);
    private final Map<String, Quote> quotes = new ConcurrentHashMap<>();
    /** Escrow state by session and fund: "open" or "skipped". */
    private final Map<String, String> escrow = new ConcurrentHashMap<>();
    private final Map<String, String> srvAuthCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> codesSent = new ConcurrentHashMap<>();
    /** Wrong trade passwords in a row, by phone. */
    private final Map<String, Integer> wrongPasswords = new ConcurrentHashMap<>();
    private final Map<String, List<String>> ticks = new ConcurrentHashMap<>();

    private LoanArea(StandInServer server) throws IOException {
        this.server = server;
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/loan.json")), StandardCharsets.UTF_8));
        cards = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/maincard.json")), StandardCharsets.UTF_8)).getJSONObject("cards");
    }

    static void install(StandInServer server) {
        LoanArea area;
        try {
            area = new LoanArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AREAS.put(server, area);
        server.endpoint("/koa/loan/confirm", area::confirm);
        server.endpoint("/koa/loan/apply", area::apply);
        server.endpoint("/koa/loan/protocol", area::protocol);
        server.endpoint("/api/creditLoanGetConfirmLoanV2", area::coupon);
        server.endpoint("/api/creditAppGetSendCode", area::sendCode);
        server.endpoint("/api/creditLoanApplyEscrowAccount", area::openEscrow);
        server.endpoint("/api/creditUserResetPwdCode", area::resetCode);
        server.endpoint("/api/creditUserResetPayPassword", area::resetPayPassword);
    }

    /** The ticks of the loans the session applied for, oldest first. */
    public static List<String> ticks(StandInServer server, String session) {
        List<String> list = AREAS.get(server).ticks.get(session);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /** The unit of the card type's term: 天 (days) or 期 (instalments). */
    static String unit(StandInServer server, int cardType) {
        return AREAS.get(server).terms(cardType).getString("unit");
    }

    /**
     * The loan as its confirm page prices it: the service fee less what the coupon (its id, or null)
     * takes off, the amount received, and the bank card the session bound.
     */
    static HomeArea.Loan priced(StandInServer server, String session, int cardType, int money, int period, String couponId) {
        LoanArea area = AREAS.get(server);
        BigDecimal fee = area.serviceFee(cardType, money);
        JSONObject coupon = couponId == null ? null : area.coupon(couponId, money);
        if (coupon != null) {
            fee = fee.subtract(fee.min(coupon.getBigDecimal("amount")));
        }
        return new HomeArea.Loan(cardType, money, period, System.currentTimeMillis(), yuan(fee),
                yuan(BigDecimal.valueOf(money).subtract(fee)), MainCardArea.boundCard(server, session));
    }

    private static JSONObject object() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    private static int number(StandInServer.Call call, String name) {
        try {
            return Integer.parseInt(call.params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The card's field: maincard.json's for the card type, else the home's product's. */
    private Object field(JSONObject product, int cardType, String name) {
        JSONObject card = cards.getJSONObject(String.valueOf(cardType));
        return card != null && card.containsKey(name) ? card.get(name) : product.get(name);
    }

    /** Why the card does not lend this amount for this term, or null when it does. */
    private String refusal(int cardType, int money, int period) {
        JSONObject product = HomeArea.product(server, cardType);
        if (product == null || seed.getJSONObject("cards").getJSONObject(String.valueOf(cardType)) == null) {
            return "该卡暂未开放";
        }
        int min = Integer.parseInt(String.valueOf(field(product, cardType, "card_min_amount")));
        int max = Integer.parseInt(String.valueOf(field(product, cardType, "card_max_amount")));
        if (money < min || money > max) {
            return "借款金额需在" + min + "~" + max + "元之间";
        }
        for (Object term : (JSONArray) field(product, cardType, "days")) {
            if (String.valueOf(term).replaceAll("[^0-9].*$", "").equals(String.valueOf(period))) {
                return null;
            }
        }
        return "请选择借款期限";
    }

    private JSONObject terms(int cardType) {
        return seed.getJSONObject("cards").getJSONObject(String.valueOf(cardType));
    }

    private BigDecimal serviceFee(int cardType, int money) {
        return BigDecimal.valueOf(money).multiply(terms(cardType).getBigDecimal("serviceRate"));
    }

    private BigDecimal interest(int cardType, int money, int period) {
        return BigDecimal.valueOf(money).multiply(terms(cardType).getBigDecimal("rate")).multiply(BigDecimal.valueOf(period));
    }

    /** Repayment times: the end of the term in days, or one a month for a term in instalments. */
    private List<String> repaymentTimes(int cardType, int period) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 10:00:00");
        List<String> times = new ArrayList<>();
        boolean days = "天".equals(terms(cardType).getString("unit"));
        for (int i = 1; i <= (days ? 1 : period); i++) {
            Calendar when = Calendar.getInstance();
            when.add(days ? Calendar.DAY_OF_MONTH : Calendar.MONTH, days ? period : i);
            times.add(format.format(when.getTime()));
        }
        return times;
    }

    private JSONObject coupon(String id, int money) {
        for (Object each : seed.getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) each;
            if (coupon.getString("coupon_id").equals(id) && money >= coupon.getIntValue("min_money")) {
                return coupon;
            }
        }
        return null;
    }

    private static JSONObject row(String key, Object... pairs) {
        JSONObject row = object();
        row.put("key", key);
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static JSONObject fee(String text, String fee) {
        JSONObject item = object();
        item.put("text", text);
        item.put("fee", fee);
        return item;
    }

    private boolean escrowNeeded(String session, int cardType) {
        int fund = terms(cardType).getIntValue("fund");
        return fund != 0 && !escrow.containsKey(session + "/" + fund);
    }

    /** The confirm page for money, period, card_type. */
    private String confirm(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int cardType = number(call, "card_type");
        int money = number(call, "money");
        int period = number(call, "period");
        String refusal = refusal(cardType, money, period);
        if (refusal != null) {
            return StandInServer.fail(1, refusal);
        }
        if (HomeArea.loanUnderWay(server, session, cardType) != null) {
            return StandInServer.fail(1, "您有一笔借款正在审核中，请耐心等待");
        }
        String confirmId = Long.toHexString(random.nextLong());
        quotes.put(confirmId, new Quote(session, cardType, money, period));

        JSONObject card = terms(cardType);
        String unit = card.getString("unit");
        String title = HomeArea.product(server, cardType).getString("card_title");
        BigDecimal fee = serviceFee(cardType, money);
        BigDecimal interest = interest(cardType, money, period);
        List<String> times = repaymentTimes(cardType, period);

        JSONObject charge = object();
        charge.put("title", "服务费明细");
        charge.put("total", fee("服务费合计", yuan(fee) + "元"));
        JSONArray parts = new JSONArray();
        for (Object each : seed.getJSONArray("serviceParts")) {
            JSONObject part = (JSONObject) each;
            parts.add(fee(part.getString("text"), yuan(fee.multiply(part.getBigDecimal("share"))) + "元"));
        }
        charge.put("item", parts);
        charge.put("tip", "服务费在放款时一次性扣除");
        charge.put("button", "我知道了");

        JSONArray purposes = seed.getJSONArray("purposes");
        JSONArray coupons = new JSONArray();
        for (Object each : seed.getJSONArray("coupons")) {
            JSONObject coupon = ((JSONObject) each).clone();
            if (money >= coupon.getIntValue("min_money")) {
                coupon.put("color", server.url("/pictures/" + coupon.getString("color")));
                coupons.add(coupon);
            }
        }
        JSONArray details = new JSONArray();
        details.add(row("info_item", "title", "借款期限", "value", period + unit));
        details.add(row("info_item", "title", "到账金额", "value", yuan(BigDecimal.valueOf(money).subtract(fee)) + "元"));
        details.add(row("info_item", "title", "服务费", "value", yuan(fee) + "元", "detail", charge));
        details.add(row("info_item", "title", "利息", "value", yuan(interest) + "元"));
        details.add(row("info_item", "title", "应还总额", "value", yuan(BigDecimal.valueOf(money).add(interest)) + "元"));
        details.add(row("info_item", "title", "首次还款日", "value", times.get(0).substring(0, 10)));
        details.add(row("info_tip", "text", "实际还款日以借款详情页为准"));
        details.add(row("picker_item", "tag", seed.getIntValue("purposeTag"), "is_must", 1, "title", "借款用途", "hint", "请选择",
                "selection", purposes));
        details.add(row("picker_item", "tag", seed.getIntValue("couponTag"), "is_must", 0, "type", "coupon", "title", "优惠券",
                "hint", coupons.isEmpty() ? "暂无可用" : coupons.size() + "张可用", "selection", coupons,
                "money", money, "period", period, "card_type", cardType));

        JSONArray protocols = new JSONArray();
        for (Object each : seed.getJSONArray("protocols")) {
            JSONObject protocol = (JSONObject) each;
            JSONObject link = object();
            link.put("title", protocol.getString("title"));
            link.put("url", server.url("/koa/loan/protocol?page=" + protocol.getString("page") + "&card_type=" + cardType
                    + "&money=" + money + "&period=" + period));
            protocols.add(link);
        }
        JSONArray rows = new JSONArray();
        rows.add(row("title", "title", "借款金额(元)", "money", yuan(BigDecimal.valueOf(money)), "sub_title", title + " · " + period + unit));
        rows.add(row("detail", "margin_top", 10, "title", "借款详情", "list", details));
        rows.add(row("protocol", "text", "我已阅读并同意以下协议", "checked", 0, "list", protocols));

        JSONObject param = object();
        param.put("key", "confirm_id");
        param.put("value", confirmId);
        JSONArray params = new JSONArray();
        params.add(param);

        JSONObject headTip = object();
        headTip.put("text", seed.getString("headTip"));
        headTip.put("icon_url", server.url("/pictures/logo.png"));
        JSONObject box = object();
        box.put("money", String.valueOf(money));
        box.put("title", title);
        JSONObject button = object();
        button.put("text", "确认借款");
        button.put("real_pay_pwd_status", AccountArea.hasPayPassword(server, call.cookie) ? 1 : 0);
        int fundId = card.getIntValue("fund");
        JSONObject fund = object();
        fund.put("fund_id", fundId);
        fund.put("is_send_flag", escrowNeeded(session, cardType) ? 1 : 0);
        if (fundId != 0) {
            JSONObject about = seed.getJSONObject("funds").getJSONObject(String.valueOf(fundId));
            fund.put("box_msg", about.getString("box_msg"));
            fund.put("alert_msg", about.getString("alert_msg"));
        }
        return StandInServer.ok("params", params, "head_tip", headTip, "box", box, "data_list", rows, "button", button,
                "fund", fund, "fund_id", fundId, "tip_msg", seed.getString("tipMsg"), "is_fast_debit", 0);
    }

    /** An agreement's page for the loan. */
    private String protocol(StandInServer.Call call) {
        String page = call.params.getOrDefault("page", "loan");
        String name = "service".equals(page) ? "服务协议" : "借款协议";
        return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3><p>借款金额"
                + number(call, "money") + "元，期限" + number(call, "period") + "，借款人按约定按时还款。</p></body></html>";
    }

    /** The price with the coupon chosen (coupon_id, "0" for none). */
    private String coupon(StandInServer.Call call) {
        if (HomeArea.session(call) == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String id = call.params.getOrDefault("coupon_id", "0");
        JSONObject item = object();
        if ("0".equals(id)) {
            item.put("coupon_text", "不使用优惠券");
            return StandInServer.ok("item", item);
        }
        int cardType = number(call, "card_type");
        int money = number(call, "money");
        JSONObject coupon = coupon(id, money);
        if (coupon == null || terms(cardType) == null) {
            return StandInServer.fail(1, "该优惠券不可用");
        }
        BigDecimal off = serviceFee(cardType, money).min(coupon.getBigDecimal("amount"));
        item.put("coupon_text", "服务费减免" + yuan(off) + "元");
        return StandInServer.ok("item", item);
    }

    /** Texts the escrow account's code to the session's phone; from the second on, skipping is offered. */
    private String sendCode(StandInServer.Call call) {
        String session = HomeArea.session(call);
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (session == null || phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int fund = number(call, "fund_id");
        if (fund == 0 || !seed.getJSONObject("funds").containsKey(String.valueOf(fund))) {
            return StandInServer.fail(1, "无需开通存管账户");
        }
        AccountArea.sendCode(server, phone, "escrow");
        String srvAuthCode = Long.toHexString(random.nextLong());
        srvAuthCodes.put(session, srvAuthCode);
        int sent = codesSent.merge(session, 1, Integer::sum);
        JSONObject item = object();
        item.put("srvAuthCode", srvAuthCode);
        item.put("is_show_skip", sent >= 2 ? 1 : 0);
        return StandInServer.ok("item", item);
    }

    /** Opens the fund's escrow account with the code (and the srvAuthCode of its sending), or skips it. */
    private String openEscrow(StandInServer.Call call) throws Exception {
        String session = HomeArea.session(call);
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (session == null || phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int fund;
        if ("1".equals(call.params.get("is_skip"))) {
            if (codesSent.getOrDefault(session, 0) < 2) {
                return StandInServer.fail(1, "请先获取验证码");
            }
            fund = seed.getJSONObject("funds").keySet().stream().mapToInt(Integer::parseInt).findFirst().getAsInt();
            escrow.put(session + "/" + fund, "skipped");
        } else {
            fund = number(call, "fund_id");
            String srvAuthCode = srvAuthCodes.get(session);
            if (srvAuthCode == null || !srvAuthCode.equals(call.params.get("srvAuthCode"))) {
                return StandInServer.fail(1, "请先获取验证码");
            }
            if (!AccountArea.useCode(server, phone, "escrow", call.params.get("sms_code"))) {
                return StandInServer.fail(1, "验证码错误");
            }
            srvAuthCodes.remove(session);
            escrow.put(session + "/" + fund, "open");
        }
        String name = seed.getJSONObject("funds").getJSONObject(String.valueOf(fund)).getString("name");
        String html = "<html><head><meta charset=\"utf-8\"></head><body><form id=\"escrow\"><p>" + name + "存管账户</p><p>"
                + phone.substring(0, 3) + "****" + phone.substring(7) + "</p></form></body></html>";
        JSONObject item = object();
        item.put("html", URLEncoder.encode(html, "utf-8"));
        item.put("jsDoc", "document.title='" + escrow.get(session + "/" + fund) + "';");
        item.put("fund_id", String.valueOf(fund));
        return StandInServer.ok("item", item);
    }

    /** The loan applied for with the trade password, on the page priced (confirm_id). */
    private String apply(StandInServer.Call call) {
        String session = HomeArea.session(call);
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (session == null || phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int cardType = number(call, "card_type");
        int money = number(call, "money");
        int period = number(call, "period");
        Quote quote = quotes.get(String.valueOf(call.params.get("confirm_id")));
        if (quote == null || !quote.session.equals(session) || quote.cardType != cardType || quote.money != money || quote.period != period) {
            return StandInServer.fail(1, "借款信息已变更，请重新确认");
        }
        if (!AccountArea.hasPayPassword(server, call.cookie)) {
            return StandInServer.fail(1, "请先设置交易密码");
        }
        int tries = seed.getIntValue("payPasswordTries");
        synchronized (wrongPasswords) {
            int wrong = wrongPasswords.getOrDefault(phone, 0);
            if (wrong >= tries) {
                return StandInServer.fail(3, "交易密码错误次数过多，请找回交易密码");
            }
            if (!AccountArea.payPasswordMatches(server, call.cookie, call.params.get("pay_password"))) {
                wrongPasswords.put(phone, ++wrong);
                return wrong >= tries ? StandInServer.fail(3, "交易密码错误次数过多，请找回交易密码")
                        : StandInServer.fail(1, "交易密码错误，还可输入" + (tries - wrong) + "次");
            }
            wrongPasswords.remove(phone);
        }
        JSONObject pick;
        try {
            pick = JSON.parseObject(call.params.getOrDefault("pick", "{}"));
        } catch (RuntimeException e) {
            pick = null;
        }
        String purpose = pick == null ? null : pick.getString(seed.getString("purposeTag"));
        boolean known = false;
        for (Object each : seed.getJSONArray("purposes")) {
            known |= ((JSONObject) each).getString("value").equals(purpose);
        }
        if (!known) {
            return StandInServer.fail(1, "请选择借款用途");
        }
        String couponId = pick.getString(seed.getString("couponTag"));
        if (couponId != null && !"0".equals(couponId) && coupon(couponId, money) == null) {
            return StandInServer.fail(1, "该优惠券不可用");
        }
        if (escrowNeeded(session, cardType)) {
            return StandInServer.fail(1, "请先开通存管账户");
        }
        if (HomeArea.loanUnderWay(server, session, cardType) != null) {
            return StandInServer.fail(1, "您有一笔借款正在审核中，请耐心等待");
        }
        quotes.remove(call.params.get("confirm_id"));
        HomeArea.loanApplied(server, session, priced(server, session, cardType, money, period, couponId));
        String tick = "LOAN" + String.format("%06d", nextTick.getAndIncrement());
        ticks.computeIfAbsent(session, key -> Collections.synchronizedList(new ArrayList<String>())).add(tick);
        JSONObject item = object();
        item.put("tick", tick);
        item.put("repayment_time", repaymentTimes(cardType, period));
        return StandInServer.ok("item", item);
    }

    /** Texts a code for resetting the trade password to the session's own phone. */
    private String resetCode(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        if (!phone.equals(call.params.get("phone"))) {
            return StandInServer.fail(1, "手机号与当前账号不符");
        }
        AccountArea.sendCode(server, phone, "pay_reset");
        return StandInServer.ok();
    }

    /** Sets a new trade password with the reset code; the wrong-password count starts again. */
    private String resetPayPassword(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String password = call.params.get("password");
        if (password == null || !password.matches("\\d{6}")) {
            return StandInServer.fail(1, "交易密码为6位数字");
        }
        if (!phone.equals(call.params.get("phone")) || !AccountArea.useCode(server, phone, "pay_reset", call.params.get("code"))) {
            return StandInServer.fail(1, "验证码错误");
        }
        AccountArea.setPayPassword(server, phone, password);
        wrongPasswords.remove(phone);
        return StandInServer.ok();
    }
}
