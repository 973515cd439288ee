// Stand-in for the host framework's SocketMessageListener: hears the socket answers of one command.
package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.SocketResponsedMessage;

public abstract class SocketMessageListener extends MessageListener<SocketResponsedMessage> {
    public SocketMessageListener(int cmd) {
        super(cmd);
    }
}
