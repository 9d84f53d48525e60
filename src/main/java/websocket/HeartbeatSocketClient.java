/*
 * Extends the Java-WebSocket client with a periodic ping and forwards its events to a
 * SocketListener. Opening the connection starts a timer that runs a ping task every
 * heartbeatInterval ms. Binary messages are decoded by MessageCodec, and one whose payload carries
 * heartSatmp resets the interval (given in seconds) and restarts the timer. Closing cancels the
 * timer before the listener is told.
 */
package websocket;

import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.json.JSONObject;

public class HeartbeatSocketClient extends org.java_websocket.client.WebSocketClient
{
    /**
     * Milliseconds. Because it is static, a value set by the server carries over to every later
     * client, which also receives it as its connect timeout.
     */
    public static int heartbeatInterval = 60000;
    
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    SocketListener listener;
    
    public HeartbeatSocketClient(SocketListener listener, URI serverUri, Draft draft, Map<String, String> headers, int connecttimeout)
    {
        super(serverUri, draft, headers, connecttimeout);
        this.listener = listener;
    }
    
    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f)
    {
        super.onWebsocketPong(conn, f);
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onWebsocketPong");
    }
    
    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata)
    {
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onOpen");
        scheduleHeartbeat();
        listener.onOpen();
    }
    
    @Override
    public void onMessage(ByteBuffer bytes)
    {
        super.onMessage(bytes);
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onMessage bytes");
        RongMessage rongmessage = MessageCodec.decode(bytes);
        if ((rongmessage != null) && (rongmessage.mdata != null))
        {
            String data = new String(rongmessage.mdata);
            // A cheap substring check, so only payloads that mention the field are parsed as JSON.
            if (data.contains("heartSatmp"))
            {
                // update the heartbeat interval
                try
                {
                    JSONObject responseJson = new JSONObject(data);
                    // The field is read as a string and parsed, so "30" gives 30000 ms. A
                    // non-numeric value throws, is only logged, and leaves the interval unchanged.
                    int heartInterval = Integer.parseInt(responseJson.optString("heartSatmp"));
                    if (heartInterval > 0)
                    {
                        heartbeatInterval = heartInterval*1000;
                        scheduleHeartbeat();
                    }
                }
                catch (Exception ex)
                {
                    if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "heart bit" + ex.getMessage());
                }
            }
        }
        // Every decoded message is forwarded, including one that carried the heartbeat setting.
        listener.onMessage(rongmessage);
    }
    
    @Override
    public void onMessage(String message)
    {
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onMessage String" + message);
    }
    
    @Override
    public void onClose(int code, String reason, boolean remote)
    {
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onClose code" + code + "reason " + reason + "remote " + remote);
        if (heartbeatTimer != null)
        {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        listener.onClose(code, reason, remote);
    }
    
    @Override
    public void onError(Exception ex)
    {
        if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "onError " + ex.getMessage());
        listener.onError();
    }
    
    /**
     * Always starts from a new Timer, because a cancelled Timer cannot take new tasks. The first
     * call uses a PingTask and later calls use a NextPingTask. The first ping goes out one full
     * interval after the call.
     */
    private void scheduleHeartbeat()
    {
        if (heartbeatTimer == null)
        {
            heartbeatTimer = new Timer();
        }
        else
        {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
            heartbeatTimer = new Timer();
        }
        
        if (heartbeatTask == null)
        {
            heartbeatTask = new PingTask(this);
        }
        else
        {
            heartbeatTask.cancel();
            heartbeatTask = null;
            heartbeatTask = new NextPingTask(this);
        }
        
        heartbeatTimer.schedule(heartbeatTask, heartbeatInterval, heartbeatInterval);
    }
    
    final void sendPing()
    {
        // A single-frame PING with no payload.
        org.java_websocket.framing.FramedataImpl1 pingFrame = new org.java_websocket.framing.FramedataImpl1(Framedata.Opcode.PING);
        pingFrame.setFin(true);
        pingFrame.setTransferemasked(false);
        // The ping goes out only while isOpen() returns true.
        if ((this != null) && isOpen())
        {
            sendFrame(pingFrame);
            if (MessageCodec.DEBUG) Log.d(MessageCodec.LOG_TAG, "send ping");
        }
    }
}
