// Stand-in for the host framework's SocketResponsedMessage: a socket answer that decodes its own body.
package com.baidu.adp.framework.message;

public class SocketResponsedMessage extends ResponsedMessage<Object> {
    public SocketResponsedMessage(int cmd) {
        super(cmd);
    }

    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }

    /** Called by the framework once the decoded answer is on its way to the listeners, with its bytes. */
    public void afterDispatchInBackGround(int cmd, byte[] data) {
    }
}
