package websocket;

class ConnectThread extends Thread
{
    final WebSocketManager manager;
    
    ConnectThread(WebSocketManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void run()
    {
        // Calls connect() only on a client created by this call, never on one that already existed.
        if (manager.socket == null)
        {
            manager.connect();
            if (manager.socket != null)
            {
                manager.socket.connect();
            }
        }
    }
}
