/*
 * Sends tracking events to the server by HTTPS POST on one background thread, then reports each
 * outcome to the handler registered in Constant for the event's kind. sendEvent wraps an event in
 * a Processor and queues it on a single-thread executor that is created lazily, so events go out
 * one at a time in call order. Each Processor retries send() up to Constant.retryTimes extra
 * times. It parses a 200 reply in analyseResult to update the MAXENT_TRACKING preferences that
 * TrackingCore reads, then calls successHandle or errorHandle. The isFirstTime flag is shared by
 * all Processors of one connector, so only the first run waits the extra second.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class TrackingConnector {
    private final String trackingUrl;
    private final Context ctx;
    /**
     * True until the first Processor starts, which clears it, so the one-second startup delay
     * happens once per connector.
     */
    private boolean isFirstTime;

    TrackingConnector(String url, Context c) {
        trackingUrl = url;
        ctx = c;
        isFirstTime = true;
    }

    /**
     * Created on the first sendEvent, not in the constructor. One thread means Processor runs
     * never overlap and keep submit order.
     */
    private ExecutorService executor_;

    private void ensureExecutor() {
        if (executor_ == null) {
            executor_ = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Returns at once; the network work and the handler callbacks run later on the executor
     * thread, not on the caller's.
     */
    void sendEvent(TrackingEvents ev) {
        Processor p = new Processor(ev, trackingUrl);
        ensureExecutor();
        executor_.submit(p);
    }

    /**
     * Rebuilds the event's JSON message with the tick as its first key, dropping the message's
     * first character, which is taken to be the opening brace: tick t and message {"a":1} give
     * {"tick":"t","a":1}. The result goes to the success handler for the event's type if one is
     * registered in Constant; with none registered the outcome is dropped.
     */
    private void successHandle(TrackingEvents event) {
        String userInputMessage = event.getAttributes().get("message");
        userInputMessage = "{\"tick\":\"" + event.getTick() + "\"," + userInputMessage
                .substring(1, userInputMessage.length());
        // Drops the first "__privileged" entry before handlers see it. start steps back to include
        // the key's opening quote and end moves past the next comma, so
        // {"tick":"t","__privileged":1,"a":2} becomes {"tick":"t","a":2}. As the last key, the entry
        // goes from the comma before it up to the closing brace.
        if (userInputMessage.contains("__privileged")) {
            int start = userInputMessage.indexOf("__privileged") - 1;
            int end = userInputMessage.indexOf(",", start) + 1;
            if (end == 0) {
                start = userInputMessage.lastIndexOf(",", start);
                end = userInputMessage.lastIndexOf("}");
            }
            userInputMessage = userInputMessage.substring(0, start) + userInputMessage.substring(end);
        }
        switch (event.getSuccessHandlerType()) {
            case createAccount:
                if (Constant.createAccountSuccessHandler != null) {
                    Constant.createAccountSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.createAccount, event.getSessionID(), userInputMessage);
                }
                break;
            case login:
                if (Constant.loginSuccessHandler != null) {
                    Constant.loginSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.login, event.getSessionID(), userInputMessage);
                }
                break;
            case activation:
                if (Constant.activationSuccessHandler != null) {
                    Constant.activationSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.activation, event.getSessionID(), userInputMessage);
                }
                break;
            case transaction:
                if (Constant.transactionSuccessHandler != null) {
                    Constant.transactionSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.transaction, event.getSessionID(), userInputMessage);
                }
                break;
            case updateAccouont:
                if (Constant.updateAccountSuccessHandler != null) {
                    Constant.updateAccountSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.updateAccouont, event.getSessionID(), userInputMessage);
                }
                break;
            case logout:
                if (Constant.logoutSuccessHandler != null) {
                    Constant.logoutSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.logout, event.getSessionID(), userInputMessage);
                }
                break;
            case customizeEvent:
                if (Constant.customizeEventSuccessHandler != null) {
                    Constant.customizeEventSuccessHandler.getNetworkFeedback(NetworkSuccessHandler.SuccessHandlerType.customizeEvent, event.getSessionID(), userInputMessage);
                }
                break;
        }
    }

    /**
     * Rebuilds and strips the message the same way successHandle does, and adds a reason string
     * made of the HTTP status text, a space, then the exception's toString. Either part may be
     * absent: an HTTP 500 alone gives "500:Internal Server Error " and an exception alone gives
     * just its text. Both appear when one attempt failed on status and a later one threw.
     */
    private void errorHandle(TrackingEvents event, String httpErrorMessage, Exception exceptionErrorMessage) {
        String result = "";
        if (httpErrorMessage != null) {
            result += httpErrorMessage;
            result += " ";
        }
        if (exceptionErrorMessage != null) {
            result += exceptionErrorMessage;
        }
        String userInputMessage = event.getAttributes().get("message");
        userInputMessage = "{\"tick\":\"" + event.getTick() + "\"," + userInputMessage
                .substring(1, userInputMessage.length());
        if (userInputMessage.contains("__privileged")) {
            int start = userInputMessage.indexOf("__privileged") - 1;
            int end = userInputMessage.indexOf(",", start) + 1;
            if (end == 0) {
                start = userInputMessage.lastIndexOf(",", start);
                end = userInputMessage.lastIndexOf("}");
            }
            userInputMessage = userInputMessage.substring(0, start) + userInputMessage.substring(end);
        }
        switch (event.getErrorHandlerType()) {
            case createAccount:
                if (Constant.createAccountErrorHandler != null) {
                    Constant.createAccountErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.createAccount, event.getSessionID(), result, userInputMessage);
                }
                break;
            case login:
                if (Constant.loginErrorHandler != null) {
                    Constant.loginErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.login, event.getSessionID(), result, userInputMessage);
                }
                break;
            case activation:
                if (Constant.activationErrorHandler != null) {
                    Constant.activationErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.activation, event.getSessionID(), result, userInputMessage);
                }
                break;
            case transaction:
                if (Constant.transactionErrorHandler != null) {
                    Constant.transactionErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.transaction, event.getSessionID(), result, userInputMessage);
                }
                break;
            case updateAccouont:
                if (Constant.updateAccountErrorHandler != null) {
                    Constant.updateAccountErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.updateAccouont, event.getSessionID(), result, userInputMessage);
                }
                break;
            case logout:
                if (Constant.logoutErrorHandler != null) {
                    Constant.logoutErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.logout, event.getSessionID(), result, userInputMessage);
                }
                break;
            case customizeEvent:
                if (Constant.customizeEventErrorHandler != null) {
                    Constant.customizeEventErrorHandler.getNetworkFeedback(NetworkErrorHandler.ErrorHandlerType.customizeEvent, event.getSessionID(), result, userInputMessage);
                }
                break;
        }
    }

    /**
     * One queued delivery of a single event; it holds the event and the base URL and runs on the
     * connector's executor.
     */
    private class Processor implements Runnable {
        private final TrackingEvents event;
        private final String trackUrl;

        private Processor(TrackingEvents ev, String u) {
            event = ev;
            trackUrl = u;
        }

        @Override
        public void run() {
            //first time, sleep for 1 seconds.
            if (isFirstTime) {
                // Cleared before sleeping, so later events skip the delay even if this sleep is
                // interrupted.
                isFirstTime = false;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Log.e("maxent", e.toString());
                }
            }
            boolean success = false;
            HttpsURLConnection connection = null;
            String responseMessage = null;
            Exception exceptionError = null;

            // Makes retryTimes + 1 attempts: with retryTimes 2 that is three POSTs with two
            // 3-second waits between them. responseMessage and exceptionError each keep their
            // latest value across attempts.
            for (int i = 0; i <= Constant.retryTimes; ++i) {
                // Closes the previous attempt's connection before a new one is opened.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    connection = send();
                    if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        // A failure while reading or parsing the 200 reply, such as a missing
                        // "command" key, throws into the catch below, so the attempt counts as
                        // failed and is retried.
                        analyseResult(connection);
                        success = true;
                        break;
                    } else {
                        responseMessage = connection.getResponseCode() + ":" + connection.getResponseMessage();
                    }
                } catch (Exception e) {
                    Log.e("maxent", e.toString());
                    exceptionError = e;
                }

                // No wait after the final attempt, so the handler is called as soon as the retries
                // run out.
                if (i < Constant.retryTimes) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        Log.e("maxent", e.toString());
                    }
                }
            }
            // Releases the last connection; on success the loop broke out without closing it.
            if (connection != null) {
                connection.disconnect();
            }
            if (success) {
                successHandle(event);
            } else {
                errorHandle(event, responseMessage, exceptionError);
            }
        }

        /**
         * Picks the endpoint from the event type. "0" goes to /act. "1", "2" and "99" are matched
         * before the set check, so they go to /event and never reach /ngevent. Types in
         * Constant.ValidFraudMessageType go to /ngevent, and every other type goes to /event.
         */
        private String buildBaseURL() {
            if (event.getType().equals("0")) {
                return trackUrl + "/act";
            } else if (event.getType().equals("1") || event.getType().equals("2")) {
                return trackUrl + "/event";
            } else if (event.getType().equals("99")) {
                return trackUrl + "/event";
            } else if (Constant.ValidFraudMessageType.contains(event.getType())) {
                return trackUrl + "/ngevent";
            } else {
                return trackUrl + "/event";
            }
        }

        /**
         * Opens a fresh POST connection to this event's URL and writes a form-encoded body; the
         * caller then reads the response code to finish the request.
         */
        private HttpsURLConnection send() throws IOException, JSONException {
            HttpsURLConnection connection;
            connection = (HttpsURLConnection) new URL(buildBaseURL()).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestMethod("POST");
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();
            List<Pair<String, String>> parameters = new ArrayList<>();
            parameters.add(new Pair<>("tid", event.getTid()));
            parameters.add(new Pair<>("sdkversion", event.getSdkVersion()));
            parameters.add(new Pair<>("tick", event.getTick()));
            // Refreshes __timestamp inside the message before it is serialized, so each retry
            // carries the time of that attempt, not of the first.
            event.updateTimestamp();
            // mxpara is the whole attribute map as a JSON object string, with the message text as
            // one plain string value inside it.
            parameters.add(new Pair<>("mxpara", new JSONObject(event.getAttributes()).toString()));
            Log.e("maxent", "send event.");
            StringBuilder sb = new StringBuilder();
            // Each pair is prefixed with '&' and URL-encoded as UTF-8. The leading '&' is cut
            // below, giving tid=..&sdkversion=..&tick=..&mxpara=..
            for (Pair<String, String> p : parameters) {
                sb.append("&").append(URLEncoder.encode(p.first, "UTF-8"))
                        .append("=").append(URLEncoder.encode(p.second, "UTF-8"));
            }
            sb.replace(0, 1, "");
            // After URL encoding the body is ASCII, so the platform default charset used by
            // getBytes does not change the bytes.
            outputStream.write(sb.toString().getBytes());
            outputStream.flush();
            outputStream.close();
            return connection;
        }

        /**
         * Reads the whole reply, joining its lines without their newlines, and expects a JSON
         * object with a string "command". A command other than the two below changes nothing.
         */
        private void analyseResult(HttpsURLConnection connection) throws IOException, JSONException {
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder responseStr = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                responseStr.append(line);
            }
            rd.close();
            JSONObject cmdJson = new JSONObject(responseStr.toString());
            String cmd = cmdJson.getString("command");
            Log.e("maxent", "receive " + cmdJson.toString());
            SharedPreferences settings = ctx.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // "slience" sets POSTBACKSETTING, which TrackingCore.isSilence reads to stop sending
            // any further events.
            if (cmd.equals("slience")) {
                editor.putBoolean("POSTBACKSETTING", true);
            } else if (cmd.equals("record")) {
                try {
                    PackageInfo pInfo0 = ctx.getPackageManager()
                            .getPackageInfo(ctx.getPackageName(), 0);
                    String tmpstr = pInfo0.versionName + "." + String.valueOf(pInfo0.versionCode);
                    editor.putString("APPVERSION", tmpstr);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("maxent", "receive NameNotFoundException " + e.toString());
                }
            }
            // apply writes to disk asynchronously, but reads made afterwards in this process
            // already see the new values.
            editor.apply();
        }
    }
}
