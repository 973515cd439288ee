// Stand-in for the host framework's NetMessageListener: one handler for the HTTP and the socket
// answers of a net message, made of an HTTP and a socket listener that the framework registers.
package com.baidu.adp.framework.listener;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;

public abstract class NetMessageListener {
    private final HttpMessageListener httpMessageListener;
    private final SocketMessageListener socketMessageListener;

    public NetMessageListener(int httpCmd, int socketCmd) {
        this.httpMessageListener = new HttpMessageListener(httpCmd) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                NetMessageListener.this.onMessage(message);
            }
        };
        this.socketMessageListener = new SocketMessageListener(socketCmd) {
            @Override
            public void onMessage(SocketResponsedMessage message) {
                NetMessageListener.this.onMessage(message);
            }
        };
    }

    public HttpMessageListener getHttpMessageListener() {
        return this.httpMessageListener;
    }

    public SocketMessageListener getSocketMessageListener() {
        return this.socketMessageListener;
    }

    public BdUniqueId getTag() {
        return this.httpMessageListener.getTag();
    }

    public void setTag(BdUniqueId tag) {
        this.httpMessageListener.setTag(tag);
        this.socketMessageListener.setTag(tag);
    }

    public abstract void onMessage(ResponsedMessage<?> message);
}
