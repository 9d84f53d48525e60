/*
 * Holds the SDK's process-wide state and turns each sendMessage call into a TrackingEvents queued
 * on the TrackingConnector. init must run first: it fixes the tid and server URL, resets the user
 * fields, and starts an InfoCollector that fills _appParas through collectorCallBack. sendMessage
 * gathers the caller's values with the user, channel and currency, then, in a task posted to a
 * Handler, adds every valid collected parameter and hands the event to the connector. Server
 * commands that the connector stores in the MAXENT_TRACKING preferences feed back here:
 * POSTBACKSETTING silences sending, and APPVERSION decides the activation kind.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dalnevel.android.tracking.common.DefaultTools;
import com.dalnevel.android.tracking.separate.Generator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TrackingCore implements IfInfoHolder {
    private volatile String userId;
    private String tid;

    /**
     * Collected parameters keyed by name. The map is concurrent, so collectorCallBack can add
     * entries while the task posted by sendMessage iterates it.
     */
    private Map<String, InfoElement> _appParas;
    private TrackingConnector _connector;
    private volatile String sessionId;
    private Context ctx;
    /**
     * Set only when write permission for external storage is granted at init; otherwise it stays
     * null and no mcid attribute is sent.
     */
    private String MCID = null;
    private String currency;

    private String channel;

    private TrackingCore() {
    }

    private static TrackingCore trackingCore;

    /**
     * Lazily creates the one shared instance. init must be called on it before any other method
     * uses ctx, _appParas or _connector.
     */
    static TrackingCore getInstance() {
        if (trackingCore == null) {
            trackingCore = new TrackingCore();
        }
        return trackingCore;
    }

    void init(Context ctx, String tid, String trackingUrl) {
        if (ctx == null) {
            throw new IllegalArgumentException("invalid context when initial Maxent SDK.");
        }
        if (tid == null || tid.length() < 1) {
            tid = "";
        }
        this.tid = tid;
        if (trackingUrl == null || trackingUrl.length() < 1) {
            trackingUrl = "https://trk.mxtrk.com";
        }
        // Keeps the application context, so the activity or service passed in is not held.
        this.ctx = ctx.getApplicationContext();
        if (ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            MCID = new Generator().generate();
        }
        _connector = new TrackingConnector(trackingUrl, this.ctx);
        currency = "";
        channel = "";
        userId = "";
        // Created before startCollect, because the collector reports into this map through
        // collectorCallBack.
        _appParas = new ConcurrentHashMap<>();
        InfoCollector _collector = new InfoCollector(this);
        _collector.startCollect();
    }

    String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    /**
     * Built on the first request from the collected "aid" parameter, so that entry must be present
     * by then.
     */
    String getSessionId() {
        if (sessionId == null) {
            sessionId = createSessionID(userId);
        }
        return sessionId;
    }

    void setSessionId(String sessionID) {
        if (sessionID == null) {
            this.sessionId = createSessionID(userId);
        } else {
            this.sessionId = sessionID;
        }
    }

    void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    String getTid() {
        return tid;
    }

    private String getParaWithName(String str) {
        return _appParas.get(str).getInfo();
    }

    Long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The format is aid-yyyyMMdd-user. The date uses the default locale, and the user part comes
     * from DefaultTools.defaultString with "null" as its fallback.
     */
    private String createSessionID(String user_id) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = sdf.format(new Date());
        String userStr = DefaultTools.defaultString(user_id, "null");
        return getParaWithName("aid") + "-" + date + "-" + userStr;
    }

    /**
     * Compares the installed versionName.versionCode with the APPVERSION the connector stored on a
     * "record" command. None stored gives "0", equal gives "1" and different gives "2"; if the
     * package lookup fails the result stays "0".
     */
    private String getTypeofActivation() {
        String returnVal = "0";

        try {
            PackageInfo pInfo0 = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            String tmpstr = pInfo0.versionName + "." + String.valueOf(pInfo0.versionCode);
            SharedPreferences settings = ctx.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
            String tmpstr_store = settings.getString("APPVERSION", null);

            if (tmpstr_store == null) {
                returnVal = "0";
            } else {
                if (tmpstr_store.equals(tmpstr)) {
                    returnVal = "1";
                } else {
                    returnVal = "2";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("maxent", e.toString());
        }
        return returnVal;
    }

    /**
     * The same comparison as getTypeofActivation, mapped to INSTALL, START and UPGRADE; any
     * exception leaves INSTALL.
     */
    String getTact() {
        String returnVal = "INSTALL";
        try {
            PackageInfo pInfo0 = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            String tmpstr = pInfo0.versionName + "." + String.valueOf(pInfo0.versionCode);

            SharedPreferences settings = ctx.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
            String tmpstr_store = settings.getString("APPVERSION", null);

            if (tmpstr_store == null) {
                returnVal = "INSTALL";
            } else {
                if (tmpstr_store.equals(tmpstr)) {
                    returnVal = "START";
                } else {
                    returnVal = "UPGRADE";
                }
            }
        } catch (Exception e) {
            Log.e("maxent", e.toString());
        }
        return returnVal;
    }

    /**
     * @param msgType    Message Type
     * @param tick          Active Name
     * @param value         Transaction's Value
     * @param json_content  Additional Message
     */
    void sendMessage(final String msgType, final String tick, final String transactionId, final String value, final String json_content) {
        // Nothing is built or queued while the server has silenced the SDK.
        if (!isSilence()) {
            final Map<String, String> info = new HashMap<>();
            info.put("value", value == null ? "" : value);
            info.put("message", json_content == null ? "" : json_content);
            info.put("channel", channel);
            info.put("currency", currency);
            info.put("userid", userId);
            if (MCID != null) {
                info.put("mcid", MCID);
            }
            info.put("type", msgType);
            info.put("os", "0");
            info.put("txnid", transactionId);
            // Only activation messages carry tact; these have type "0", which the connector posts
            // to /act.
            if (msgType.equals("0")) {
                info.put("tact", getTypeofActivation());
            }

            // The Handler binds to the calling thread's Looper, so the caller needs one. The task
            // completes the map on that thread, and collected values overwrite any same-named keys
            // put above.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    for (String k : _appParas.keySet()) {
                        if (_appParas.get(k).isValid()) {
                            info.put(k, _appParas.get(k).getInfo());
                        }
                    }
                    TrackingEvents event = new TrackingEvents(tid, "2.5.6m", tick, msgType, info);
                    // Reads the field directly, so the event's session id is null unless
                    // getSessionId or setSessionId ran earlier.
                    event.setSessionID(sessionId);
                    _connector.sendEvent(event);
                }
            });
        }
    }

    private boolean isSilence() {
        SharedPreferences settings = ctx.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
        return settings.getBoolean("POSTBACKSETTING", false);
    }

    @Override
    public void collectorCallBack(String k, InfoElement v) {
        _appParas.put(k, v);
    }

    @Override
    public Context getContext() {
        return ctx;
    }
}
