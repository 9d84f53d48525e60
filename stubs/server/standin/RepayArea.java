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
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loans and repayments: the loans each session applied for (HomeArea's records), their detail, the
 * instalments due with their schedule computed from amount, term and the card's rates in repay.json
 * beside this file (the fee, amount received and bank card are those the loan kept from its confirm
 * page), the repay detail of one instalment, and the ways to repay. A loan is
 * under review until it is made (loanMade); from then on its instalments fall due, and one past its
 * due date carries a late fee for each day late.
 */
public final class RepayArea {

    private static final Map<StandInServer, RepayArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, RepayArea>());
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StandInServer server;
    private final JSONObject seed;
    /** Each loan's order id, given when the loan is first seen. */
    private final Map<HomeArea.Loan, String> ids = Collections.synchronizedMap(new IdentityHashMap<HomeArea.Loan, String>());
    /** When each loan (by order id) was made; absent while it is under review. */
    private final Map<String, Long> made = new ConcurrentHashMap<>();

    private RepayArea(StandInServer server) throws IOException {
        this.server = server;
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/repay.json")), StandardCharsets.UTF_8));
    }

    static void install(StandInServer server) {
        RepayArea area;
        try {
            area = new RepayArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AREAS.put(server, area);
        server.endpoint("/api/repaymentGetMyOrders", area::orders);
        server.endpoint("/api/getLoanDetail", area::loanDetail);
        server.endpoint("/api/repaymentGetMyLoan", area::instalments);
        server.endpoint("/api/repaymentPaymentDetail", area::repayDetail);
        server.endpoint("/api/repaymentGetRepayWay", area::ways);
        server.endpoint("/repay/way", area::wayPage);
    }

    /** Makes the session's loans under review, as the lender does, daysAgo days ago. */
    public static void loanMade(StandInServer server, String session, int daysAgo) {
        RepayArea area = AREAS.get(server);
        for (HomeArea.Loan loan : HomeArea.loans(server, session)) {
            area.made.putIfAbsent(area.id(loan), System.currentTimeMillis() - daysAgo * DAY);
        }
    }

    private String id(HomeArea.Loan loan) {
        synchronized (ids) {
            return ids.computeIfAbsent(loan, key -> String.valueOf(1001 + ids.size()));
        }
    }

    private JSONObject card(HomeArea.Loan loan) {
        return seed.getJSONObject("cards").getJSONObject(String.valueOf(loan.cardType));
    }

    private boolean rent(HomeArea.Loan loan) {
        return "rent".equals(card(loan).getString("kind"));
    }

    /** One instalment of a loan made: number (from 1), due time, principal and interest. */
    private static final class Period {
        int number;
        long due;
        double principal;
        double interest;
        int daysLate;
        double lateFee;

        double amount() {
            return principal + interest;
        }
    }

    /** The loan's instalments: one at the end of the term, or one a month (30 days) for a rent loan. */
    private List<Period> schedule(HomeArea.Loan loan, long madeAt) {
        JSONObject card = card(loan);
        List<Period> periods = new ArrayList<>();
        int count = rent(loan) ? loan.period : 1;
        for (int i = 1; i <= count; i++) {
            Period p = new Period();
            p.number = i;
            if (rent(loan)) {
                p.due = madeAt + 30L * i * DAY;
                p.principal = (double) loan.money / count;
                p.interest = loan.money * card.getDoubleValue("monthRate");
            } else {
                p.due = madeAt + loan.period * DAY;
                p.principal = loan.money;
                p.interest = loan.money * card.getDoubleValue("dayRate") * loan.period;
            }
            long late = System.currentTimeMillis() - p.due;
            p.daysLate = late > 0 ? (int) (late / DAY) : 0;
            p.lateFee = p.amount() * card.getDoubleValue("lateRate") * p.daysLate;
            periods.add(p);
        }
        return periods;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static JSONObject object() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    private String term(HomeArea.Loan loan) {
        return loan.period + (rent(loan) ? "期" : "天");
    }

    private String title(HomeArea.Loan loan) {
        JSONObject product = HomeArea.product(server, loan.cardType);
        return product == null ? "" : product.getString("card_title");
    }

    private String logo(HomeArea.Loan loan) {
        JSONObject product = HomeArea.product(server, loan.cardType);
        return product == null ? "" : server.url("/pictures/" + product.getString("card_logo"));
    }

    private String apr(HomeArea.Loan loan) {
        JSONObject card = card(loan);
        double rate = card.containsKey("dayRate") ? card.getDoubleValue("dayRate") : card.getDoubleValue("monthRate");
        return card.getString("rateName") + String.format("%.2f", rate * 100) + "%";
    }

    private HomeArea.Loan find(String session, String orderId) {
        for (HomeArea.Loan loan : HomeArea.loans(server, session)) {
            if (id(loan).equals(orderId)) {
                return loan;
            }
        }
        return null;
    }

    private static int number(StandInServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.params.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page (page from 1, pagsize) of the list. */
    private static <T> List<T> page(StandInServer.Call call, List<T> all) {
        int page = Math.max(1, number(call, "page", 1));
        int size = Math.max(1, number(call, "pagsize", 10));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    /** The session's loans, newest first: title, amount, when applied for and state. */
    private String orders(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        List<HomeArea.Loan> loans = HomeArea.loans(server, session);
        Collections.reverse(loans);
        JSONArray item = new JSONArray();
        for (HomeArea.Loan loan : page(call, loans)) {
            JSONObject row = object();
            row.put("id", id(loan));
            row.put("title", title(loan) + " " + term(loan));
            row.put("money_amount", money(loan.money) + "元");
            row.put("order_time", time(loan.time));
            row.put("status_text", state(loan));
            item.add(row);
        }
        return StandInServer.ok("item", item);
    }

    private String state(HomeArea.Loan loan) {
        Long madeAt = made.get(id(loan));
        if (madeAt == null) {
            return "审核中";
        }
        for (Period p : schedule(loan, madeAt)) {
            if (p.daysLate > 0) {
                return "已逾期";
            }
        }
        return "还款中";
    }

    /** The loan's detail: status 0 while under review (its progress), 1 once made (its instalments). */
    private String loanDetail(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        HomeArea.Loan loan = find(session, call.params.get("id"));
        if (loan == null) {
            return StandInServer.fail(1, "借款订单不存在");
        }
        Long madeAt = made.get(id(loan));
        JSONObject card = card(loan);
        JSONObject bank = seed.getJSONObject("bank");
        JSONObject item = object();
        item.put("status", madeAt == null ? 0 : 1);
        item.put("order_type", card.getString("loanType"));
        item.put("order_type_code", rent(loan) ? "2" : "1");
        item.put("name", title(loan));
        item.put("logo_url", logo(loan));
        item.put("money_amount", money(loan.money));
        item.put("loan_term", term(loan));
        item.put("order_time", time(loan.time));
        item.put("apr", apr(loan));
        item.put("repay_type", seed.getJSONObject("methods").getString(card.getString("kind")));
        item.put("bank_tittle", bank.getString("title"));
        item.put("loan_bank", loan.card);
        item.put("debit_bank", loan.card);
        item.put("counter_fee", loan.fee);
        item.put("actual_amount", loan.received);
        progress(item, madeAt);
        if (madeAt == null) {
            return StandInServer.ok("item", item);
        }
        List<Period> periods = schedule(loan, madeAt);
        double interest = 0;
        double lateFee = 0;
        Period late = null;
        JSONArray list = new JSONArray();
        for (Period p : periods) {
            interest += p.interest;
            lateFee += p.lateFee;
            if (p.daysLate > 0 && late == null) {
                late = p;
            }
            JSONObject row = object();
            row.put("status", p.daysLate > 0 ? "已逾期" : "待还");
            row.put("plan_repayment_time", date(p.due));
            row.put("plan_repayment_money", money(p.amount()));
            row.put("plan_late_fee", p.lateFee > 0 ? money(p.lateFee) : "");
            list.add(row);
        }
        item.put("principal", money(loan.money));
        item.put("interest", money(interest));
        item.put("late_fee", lateFee > 0 ? money(lateFee) : "");
        if (late != null) {
            item.put("late_fee_more", lateFeeMore(late));
        }
        long days = Math.max(0, (System.currentTimeMillis() - madeAt) / DAY);
        double dayInterest = rent(loan) ? loan.money * card.getDoubleValue("monthRate") / 30 : loan.money * card.getDoubleValue("dayRate");
        item.put("day_interest", money(dayInterest));
        item.put("current_interests", money(Math.min(interest, dayInterest * days)));
        item.put("loan_time", time(madeAt));
        item.put("end_time", date(periods.get(periods.size() - 1).due));
        item.put("finish_period", "共" + periods.size() + "期，已还0期");
        item.put("period_list", list);
        return StandInServer.ok("item", item);
    }

    /** The two steps of the progress timeline: applied, then under review or made. */
    private void progress(JSONObject item, Long madeAt) {
        JSONObject review = seed.getJSONObject("review");
        JSONObject lent = seed.getJSONObject("lent");
        item.put("head", review.getString("head"));
        item.put("tip", review.getString("tip"));
        item.put("time", item.getString("order_time"));
        item.put("head_2", madeAt == null ? review.getString("head_2") : lent.getString("head_2"));
        item.put("tip_2", madeAt == null ? review.getString("tip_2") : lent.getString("tip_2"));
        item.put("time_2", madeAt == null ? "" : time(madeAt));
        item.put("bright_light", madeAt == null ? "1" : "2");
    }

    private static JSONObject lateFeeMore(Period p) {
        JSONObject more = object();
        more.put("principal", money(p.amount()));
        more.put("plan_time", date(p.due));
        more.put("late_day", p.daysLate + "天");
        more.put("late_fee", money(p.lateFee));
        return more;
    }

    /** The instalments due on the session's loans that were made, soonest first. */
    private String instalments(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        List<Object[]> due = new ArrayList<>();
        for (HomeArea.Loan loan : HomeArea.loans(server, session)) {
            Long madeAt = made.get(id(loan));
            if (madeAt != null) {
                for (Period p : schedule(loan, madeAt)) {
                    due.add(new Object[]{loan, p});
                }
            }
        }
        due.sort(Comparator.comparingLong(each -> ((Period) each[1]).due));
        JSONArray item = new JSONArray();
        for (Object[] each : page(call, due)) {
            HomeArea.Loan loan = (HomeArea.Loan) each[0];
            Period p = (Period) each[1];
            JSONObject row = object();
            row.put("order_id", id(loan));
            row.put("repayment_id", id(loan));
            row.put("repayment_period_id", String.valueOf(p.number));
            row.put("text", title(loan) + (rent(loan) ? " 第" + p.number + "/" + loan.period + "期" : " 到期还款"));
            row.put("remainder_day_text", remainder(p));
            row.put("order_type", rent(loan) ? "2" : "1");
            row.put("money_amount", money(p.amount()));
            row.put("total_money", money(p.amount() + p.lateFee));
            item.add(row);
        }
        return StandInServer.ok("item", item);
    }

    private static String remainder(Period p) {
        if (p.daysLate > 0) {
            return "已逾期" + p.daysLate + "天";
        }
        long left = (p.due - System.currentTimeMillis() + DAY - 1) / DAY;
        return left <= 0 ? "今天到期" : left + "天后到期";
    }

    /**
     * One instalment's repay detail (order_id, repayment_id, repayment_period_id): picture "1" (its
     * progress) while the loan is under review, "2" once made, with order_type "1" for a single
     * repayment and "2" for instalments (then every period in more_data).
     */
    private String repayDetail(StandInServer.Call call) {
        String session = HomeArea.session(call);
        if (session == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        HomeArea.Loan loan = find(session, call.params.get("order_id"));
        if (loan == null || !id(loan).equals(call.params.get("repayment_id"))) {
            return StandInServer.fail(1, "还款订单不存在");
        }
        Long madeAt = made.get(id(loan));
        JSONObject card = card(loan);
        JSONObject bank = seed.getJSONObject("bank");
        JSONObject item = object();
        item.put("loan_type", card.getString("loanType"));
        item.put("name", title(loan));
        item.put("url", logo(loan));
        item.put("loan_money", money(loan.money));
        item.put("loan_term", term(loan));
        item.put("interest_day", term(loan));
        item.put("order_time", time(loan.time));
        item.put("apr", apr(loan));
        item.put("method", seed.getJSONObject("methods").getString(card.getString("kind")));
        item.put("bank_tittle", bank.getString("title"));
        item.put("card_info", loan.card);
        item.put("debit_bank", loan.card);
        item.put("counter_fee", loan.fee);
        item.put("actual_amount", loan.received);
        if (madeAt == null) {
            item.put("picture", "1");
            item.put("principal", money(loan.money));
            item.put("apply_repayment_time", time(loan.time));
            progress(item, null);
            return StandInServer.ok("item", item);
        }
        List<Period> periods = schedule(loan, madeAt);
        int number = number(call, "repayment_period_id", 0);
        if (number < 1 || number > periods.size()) {
            return StandInServer.fail(1, "还款订单不存在");
        }
        Period p = periods.get(number - 1);
        item.put("picture", "2");
        item.put("order_type", rent(loan) ? "2" : "1");
        item.put("status", p.daysLate > 0 ? 2 : 1);
        item.put("principal", money(p.principal));
        item.put("interests", money(p.interest));
        item.put("late_fee", p.lateFee > 0 ? money(p.lateFee) : "");
        if (p.lateFee > 0) {
            item.put("late_fee_more", lateFeeMore(p));
        }
        long days = Math.max(0, (System.currentTimeMillis() - madeAt) / DAY);
        double dayInterest = rent(loan) ? loan.money * card.getDoubleValue("monthRate") / 30 : loan.money * card.getDoubleValue("dayRate");
        item.put("day_interests", money(dayInterest));
        item.put("already_interests", money(Math.min(p.interest, dayInterest * days)));
        item.put("loan_time", time(madeAt));
        item.put("plan_repayment_time", date(p.due));
        item.put("total_period", String.valueOf(periods.size()));
        item.put("finish_period", "共" + periods.size() + "期，已还0期");
        JSONArray more = new JSONArray();
        if (rent(loan)) {
            for (Period each : periods) {
                JSONObject row = object();
                row.put("status", each.daysLate > 0 ? "已逾期" : "待还");
                row.put("plan_repayment_time", date(each.due));
                row.put("principal_interests_latefee", money(each.amount() + each.lateFee));
                row.put("late_fee", each.lateFee > 0 ? money(each.lateFee) : "");
                more.add(row);
            }
            item.put("more_data", more);
        }
        return StandInServer.ok("item", item);
    }

    /** The ways to repay, a page (page from 1, pagsize) at a time, each leading to its page. */
    private String ways(StandInServer.Call call) {
        List<Object> all = new ArrayList<>(seed.getJSONArray("ways"));
        JSONArray item = new JSONArray();
        for (Object each : page(call, all)) {
            JSONObject way = (JSONObject) each;
            JSONObject row = object();
            row.put("name", way.getString("name"));
            row.put("tip", way.getString("tip"));
            row.put("url", server.url("/repay/way?key=" + way.getString("key")));
            item.add(row);
        }
        return StandInServer.ok("item", item);
    }

    /** The page of one way to repay (HTML). */
    private String wayPage(StandInServer.Call call) {
        for (Object each : seed.getJSONArray("ways")) {
            JSONObject way = (JSONObject) each;
            if (way.getString("key").equals(call.params.get("key"))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + way.getString("name") + "</title></head><body><h3>"
                        + way.getString("name") + "</h3><p>" + way.getString("page") + "</p></body></html>";
            }
        }
        return "<html><body><p>没有这种还款方式</p></body></html>";
    }
}
