package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the tracking SDK's collector, which cannot be had: /act, /event and /ngevent take
 * the SDK's form (tid, sdkversion, tick, mxpara), keep each event and answer {"command":"record"}
 * (the SDK then stores its app version), or {"command":"slience"} for a tracking id the collector
 * has stopped (the SDK then sends nothing more).
 */
public class TrackingCollector {

    /** One event as the collector kept it. */
    public static class Event {
        public final String path;
        public final String tid;
        public final String sdkversion;
        public final String tick;
        /** The attributes (mxpara) the SDK sends. */
        public final JSONObject mxpara;
        /** mxpara's message: the event record, or null when the message is no JSON object. */
        public final JSONObject message;

        Event(String path, String tid, String sdkversion, String tick, JSONObject mxpara) {
            this.path = path;
            this.tid = tid;
            this.sdkversion = sdkversion;
            this.tick = tick;
            this.mxpara = mxpara;
            String text = mxpara.getString("message");
            this.message = text != null && text.startsWith("{") ? JSON.parseObject(text) : null;
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    /** Tracking ids whose sending the collector has stopped. */
    private static final Set<String> stopped = ConcurrentHashMap.newKeySet();

    static void install(StandInServer server) {
        for (String path : new String[]{"/act", "/event", "/ngevent"}) {
            server.endpoint(path, call -> {
                Event event = new Event(call.path, call.params.get("tid"), call.params.get("sdkversion"),
                        call.params.get("tick"), JSON.parseObject(call.params.get("mxpara")));
                events.add(event);
                return "{\"command\":\"" + (stopped.contains(event.tid) ? "slience" : "record") + "\"}";
            });
        }
    }

    /** Every event kept so far, oldest first. */
    public static List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Stops (or resumes) the sending of a tracking id. */
    public static void stop(String tid, boolean stop) {
        if (stop) {
            stopped.add(tid);
        } else {
            stopped.remove(tid);
        }
    }
}
