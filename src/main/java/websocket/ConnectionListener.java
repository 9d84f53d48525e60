/*
 * Receives socket events from HeartbeatSocketClient and drives reconnection for its
 * WebSocketManager. On open it resets the shared reconnect count, hands the new socket to the
 * message queue, flushes pending messages and stops any reconnect timer. On close it drops the
 * socket and schedules a repeating ReconnectTask whose delay grows with every close.
 */
package websocket;

import java.util.Timer;

class ConnectionListener implements SocketListener
{
    final WebSocketManager manager;
    
    ConnectionListener(WebSocketManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void onMessage(RongMessage msg)
    {
        // manager.listener must have been set through setListener before the first message
        // arrives.
        manager.listener.onMessage(msg);
    }
    
    @Override
    public void onOpen()
    {
        WebSocketManager.reconnectCount = 0;
        manager.messageQueue.setSocket(this.manager.socket);
        manager.messageQueue.sendPending();
        
        if (manager.reconnectTask != null)
        {
            manager.reconnectTask.cancel();
            manager.reconnectTask = null;
        }
        
        if (manager.reconnectTimer != null)
        {
            manager.reconnectTimer.cancel();
            manager.reconnectTimer = null;
        }
    }
    
    @Override
    public void onError()
    {
        
    }
    
    /**
     * 直接关闭，在本地重连接并记录重连接次数，连接成功后，把消息队列中的消息发送出去
     */
    @Override
    public void onClose(int code, String reason, boolean remote)
    {
        manager.listener.onClose(code, reason, remote);
        
        manager.socket = null;
        WebSocketManager.reconnectCount++;
        // Linear backoff. The third close without an open in between gives 3 × 5000 = 15000 ms,
        // used as both the first delay and the repeat period.
        int timeout = WebSocketManager.reconnectCount * 5000;
        if (manager.reconnectTimer == null)
        {
            manager.reconnectTimer = new Timer();
            
            if (manager.reconnectTask == null)
            {
                manager.reconnectTask = new ReconnectTask(this);
            }
            else
            {
                manager.reconnectTask.cancel();
            }
            
            manager.reconnectTimer.schedule(manager.reconnectTask, timeout, timeout);
        }
        else
        {
            manager.reconnectTimer.cancel();
            if (manager.reconnectTask != null)
            {
                manager.reconnectTask.cancel();
            }
            // A cancelled Timer cannot schedule new tasks, so a fresh Timer and task replace the
            // old pair.
            manager.reconnectTimer = new Timer();
            manager.reconnectTask = new ReconnectTask(this);
            manager.reconnectTimer.schedule(manager.reconnectTask, timeout, timeout);
        }
    }
}
