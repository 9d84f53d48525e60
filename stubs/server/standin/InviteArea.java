package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The invite-by-SMS endpoints: how many invites the user may still send today (a daily limit of
 * 15) and sending invites to a list of numbers. The numbers invited are kept per session cookie.
 */
public final class InviteArea {

    static final int DAILY_LIMIT = 15;

    private static final Map<StandInServer, InviteArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, InviteArea>());

    private final Map<String, List<String>> invited = new ConcurrentHashMap<>();

    static void install(StandInServer server) {
        InviteArea area = new InviteArea();
        AREAS.put(server, area);
        server.endpoint("/api/creditCreditGetInviteLast", area::remaining);
        server.endpoint("/api/creditSendInviteSms", area::send);
    }

    /** The numbers invited so far under the session cookie (for example "SESSIONID=..."), oldest first. */
    public static List<String> invited(StandInServer server, String cookie) {
        return new ArrayList<>(AREAS.get(server).sent(cookie));
    }

    private List<String> sent(String cookie) {
        return invited.computeIfAbsent(cookie == null ? "" : cookie, key -> Collections.synchronizedList(new ArrayList<String>()));
    }

    private String remaining(StandInServer.Call call) {
        return StandInServer.ok("item", DAILY_LIMIT - sent(call.cookie).size());
    }

    /** phone: the numbers, each followed by a comma ("13800000000,13900000000,"). */
    private String send(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        List<String> numbers = new ArrayList<>();
        for (String number : String.valueOf(call.params.get("phone")).split(",")) {
            if (number.matches("1\\d{10}")) {
                numbers.add(number);
            }
        }
        if (numbers.isEmpty()) {
            return StandInServer.fail(1, "请选择联系人");
        }
        List<String> sent = sent(call.cookie);
        synchronized (sent) {
            if (sent.size() + numbers.size() > DAILY_LIMIT) {
                return StandInServer.fail(1, "您今天剩余最多邀请不能超过" + (DAILY_LIMIT - sent.size()) + "人");
            }
            sent.addAll(numbers);
        }
        return StandInServer.ok("item", numbers.size());
    }
}
