/*
 * Stand-in for the Sensors analytics SDK, which cannot be had. Written from the calls this
 * project makes: tracked events are kept in memory, where they can be read back, and logged;
 * nothing is sent anywhere.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";

    /**
     * Property this stand-in adds to an event tracked after trackTimerBegin with the same name:
     * the milliseconds between the two calls.
     */
    public static final String EVENT_DURATION = "event_duration";

    private static SensorsDataAPI instance;

    private final List<TrackedEvent> trackedEvents = new ArrayList<>();
    private final Map<String, Long> timers = new HashMap<>();

    private SensorsDataAPI() {
    }

    /** The one instance; the context is not kept or used, and may be null. */
    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /**
     * Starts (or restarts) the timer for eventName. The next track of that event carries
     * EVENT_DURATION and ends the timer.
     */
    public void trackTimerBegin(String eventName) {
        synchronized (this) {
            timers.put(eventName, SystemClock.elapsedRealtime());
        }
        Log.i(TAG, "trackTimerBegin " + eventName);
    }

    /**
     * Records the event with a copy of its properties (an empty object when null), so later
     * changes to the caller's object do not alter what was recorded.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject recorded = copy(properties);
        TrackedEvent event;
        synchronized (this) {
            Long start = timers.remove(eventName);
            if (start != null) {
                try {
                    recorded.put(EVENT_DURATION, SystemClock.elapsedRealtime() - start);
                } catch (JSONException e) {
                    // A null name cannot be a key; the event is kept without a duration.
                }
            }
            event = new TrackedEvent(eventName, recorded);
            trackedEvents.add(event);
        }
        Log.i(TAG, "track " + eventName + " " + recorded);
    }

    /** The events tracked so far, oldest first; a snapshot that does not change later. */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    private static JSONObject copy(JSONObject properties) {
        JSONObject copy = new JSONObject();
        if (properties == null) {
            return copy;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                copy.put(key, properties.opt(key));
            } catch (JSONException e) {
                // Values already held by a JSONObject are valid; nothing to skip in practice.
            }
        }
        return copy;
    }

    /** One call to track: the event name and the properties as they were when tracked. */
    public static final class TrackedEvent {

        private final String eventName;
        private final JSONObject properties;

        TrackedEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        public String getEventName() {
            return eventName;
        }

        /** A copy of the recorded properties; never null. */
        public JSONObject getProperties() {
            return copy(properties);
        }

        @Override
        public String toString() {
            return eventName + " " + properties;
        }
    }
}
