package com.galvovo.mcc.util;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Reports the user's actions to the analytics SDK: an event name and its properties. */
public class ScUtil {

    public static void sensorDataClickReport(Context context, String eventName, Map properties) {
        SensorsDataAPI.sharedInstance(context).track(eventName, toJson(properties));
    }

    public static void sensorDataNewClickReport(Context context, String eventName, Map properties) {
        SensorsDataAPI.sharedInstance(context).track(eventName, toJson(properties));
    }

    /** Ends the timer that trackTimerBegin started under the event's name; the SDK adds the duration. */
    public static void sensorDataClickReportWithTime(Context context, String eventName, Map properties) {
        SensorsDataAPI.sharedInstance(context).track(eventName, toJson(properties));
    }

    private static JSONObject toJson(Map<?, ?> properties) {
        JSONObject json = new JSONObject();
        if (properties != null) {
            for (Map.Entry<?, ?> property : properties.entrySet()) {
                try {
                    json.put(String.valueOf(property.getKey()), property.getValue());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return json;
    }
}
