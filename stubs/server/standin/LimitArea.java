package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The limit list (creditCardGetCardInfo): the user's card limits. A user gets a card with the first
 * completed verification step; each completed step unlocks the next amount of the seed's ladder
 * ("limit": amounts, and the url where the user raises the limit). Completed steps are kept per
 * session cookie; the verification endpoints report them through {@link #stepDone}.
 */
public final class LimitArea {

    /** Amounts a page (page from 1), as the app's lists expect. */
    private static final int PAGE_SIZE = 10;

    private static final Map<StandInServer, LimitArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, LimitArea>());

    private final JSONObject seed;
    private final Map<String, Set<String>> steps = new ConcurrentHashMap<>();

    private LimitArea(JSONObject seed) {
        this.seed = seed;
    }

    static void install(StandInServer server) {
        LimitArea area = new LimitArea((JSONObject) server.seed("limit"));
        AREAS.put(server, area);
        server.endpoint("/api/creditCardGetCardInfo", area::cardInfo);
    }

    /** Records a verification step the user of the session cookie (for example "SESSIONID=...") completed. */
    public static void stepDone(StandInServer server, String cookie, String step) {
        AREAS.get(server).steps.computeIfAbsent(cookie, key -> Collections.synchronizedSet(new LinkedHashSet<String>())).add(step);
    }

    /** The verification steps the user of the session cookie completed, as {@link #stepDone} recorded them. */
    public static Set<String> stepsDone(StandInServer server, String cookie) {
        Set<String> done = cookie == null ? null : AREAS.get(server).steps.get(cookie);
        return done == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(new LinkedHashSet<String>(done));
    }

    private String cardInfo(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        int done = steps.getOrDefault(call.cookie, Collections.<String>emptySet()).size();
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        JSONArray amounts = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; done > 0 && i < Math.min(page * PAGE_SIZE, seed.getJSONArray("amounts").size()); i++) {
            JSONObject amount = new JSONObject(new LinkedHashMap<String, Object>());
            amount.put("amount", seed.getJSONArray("amounts").getString(i));
            amount.put("lock", i < done ? "0" : "1");
            amounts.add(amount);
        }
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("url", seed.getString("url"));
        item.put("amount_list", amounts);
        return StandInServer.ok("item", item);
    }
}
