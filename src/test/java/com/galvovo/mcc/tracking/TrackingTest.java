package com.galvovo.mcc.tracking;

import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.dalnevel.android.tracking.sdk.NetworkSuccessHandler;
import com.galvovo.mcc.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.TrackingCollector;
import standin.TrackingCollector.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The tracking SDK, started with the app, reports to the collector. */
public class TrackingTest extends AppTest {

    private static Event event(String tick) {
        for (Event event : TrackingCollector.events()) {
            if (tick.equals(event.tick)) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void reportsReachTheCollector() throws Exception {
        MaxentTracking.activation("act-1", Collections.singletonMap("loan", "L1"));
        MaxentTracking.reportLoginEvent("login-1", "u7", MaxentTracking.LoginStatus.SUCCESS, null);
        MaxentTracking.reportTrade("trade-1", "order-9", "500");
        await(() -> event("act-1") != null && event("login-1") != null && event("trade-1") != null);

        Event act = event("act-1");
        assertEquals("/ngevent", act.path);
        assertEquals("2.5.6m", act.sdkversion);
        assertEquals("active", act.message.getString("__type"));
        assertEquals("L1", act.message.getJSONObject("__fields").getString("loan"));
        Event login = event("login-1");
        assertEquals("u7", login.message.getString("__user_id"));
        assertEquals("SUCCESS", login.message.getString("__login_status"));
        Event trade = event("trade-1");
        assertEquals("/event", trade.path);
        assertEquals("order-9", trade.mxpara.getString("txnid"));
        assertEquals("500", trade.mxpara.getString("value"));
    }

    @Test
    public void silenceStopsLaterSends() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        MaxentTracking.setTransSuccessHandler(NetworkSuccessHandler.SuccessHandlerType.activation,
                (type, session, message) -> answered.set(true));
        TrackingCollector.stop("", true);
        try {
            MaxentTracking.activation("act-2", null);
            await(answered::get);
            MaxentTracking.reportLoginEvent("login-2", "u7", MaxentTracking.LoginStatus.SUCCESS, null);
            ShadowLooper.idleMainLooper();
            Thread.sleep(1500);
            assertNull(event("login-2"));
        } finally {
            TrackingCollector.stop("", false);
            MaxentTracking.setTransSuccessHandler(NetworkSuccessHandler.SuccessHandlerType.activation, null);
        }
    }
}
