/*
 * Process-wide owner of the single HeartbeatSocketClient, its reconnect timer and the outgoing
 * MessageQueue. startConnecting runs ConnectThread, which calls connect to build the client and
 * then opens it. ConnectionListener, held in socketListener, reads and writes these
 * package-private fields directly: it flushes the queue on open and schedules reconnects on close.
 */
package websocket;

import android.content.Context;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WebSocketManager
{
    private static volatile WebSocketManager instance;
    HeartbeatSocketClient socket;
    SocketListener listener;
    
    Timer reconnectTimer;
    TimerTask reconnectTask;
    
    SocketListener socketListener = new ConnectionListener(this);
    
    MessageQueue messageQueue;
    
    private int sendCounter = 0;
    
    public void setListener(SocketListener listener)
    {
        this.listener = listener;
    }
    
    private WebSocketManager(Context context)
    {
        // Only the application context is kept in the static field, whatever context was passed
        // in.
        MessageCodec.appContext = context.getApplicationContext();
        this.messageQueue = new MessageQueue();
    }
    
    /**
     * Creates the websocket client if none exists
     */
    final void connect()
    {
        // Only builds the client; opening it is left to the caller, as ConnectThread does. The
        // current heartbeat interval is passed as the connect timeout. Any failure, such as a bad
        // URI, is swallowed and leaves socket null.
        try
        {
            if (socket == null)
            {
                String cookie = "device_id=" + com.rong360.app.crawler.config.CrawlerConfig.getDeviceId() + ";";
                cookie += ("socket_id=" + com.rong360.app.crawler.config.CrawlerConfig.getSocketId() + ";");
                cookie += "version=1.0.1";
                
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("cookie", cookie);
                
                socket = new HeartbeatSocketClient(socketListener, new URI("wss://appws.example:8080"), new org.java_websocket.drafts.a(), headers, HeartbeatSocketClient.heartbeatInterval);
            }
        }
        catch (Exception e)
        {
            if (MessageCodec.DEBUG) e.printStackTrace();
        }
    }
    
    public static WebSocketManager getInstance(Context context)
    {
        // Double-checked locking on a volatile field. Only the first call's context is used; later
        // calls ignore theirs.
        if (instance == null)
        {
            synchronized (WebSocketManager.class)
            {
                if (instance == null)
                {
                    instance = new WebSocketManager(context);
                }
            }
        }
        return instance;
    }
    
    public void startConnecting()
    {
        Thread connectThread = new ConnectThread(this);
        connectThread.start();
    }
    
    public void sendMessage(RongMessage msg)
    {
        // A sendid of -1 marks an unnumbered message. The first such message gets 1, the next 2,
        // and so on.
        if (msg.sendid == -1)
        {
            this.sendCounter++;
            msg.sendid = sendCounter;
        }
        this.messageQueue.send(msg);
    }
    
    /**
     * Static and shared. ConnectionListener increments it on each close and resets it to 0 on
     * open, so it counts closes since the last successful open.
     */
    public static int reconnectCount = 0;
}
