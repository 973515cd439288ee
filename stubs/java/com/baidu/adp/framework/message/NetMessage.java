// Stand-in for the host framework's NetMessage: one request with an HTTP and a socket command; the
// framework sends it over one of the two as a SocketMessage or HttpMessage whose extra is this message.
package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

public abstract class NetMessage extends Message<Object> {
    private final int socketCmd;

    public NetMessage(int httpCmd, int socketCmd) {
        super(httpCmd);
        this.socketCmd = socketCmd;
    }

    public NetMessage(int httpCmd, int socketCmd, BdUniqueId tag) {
        super(httpCmd, tag);
        this.socketCmd = socketCmd;
    }

    public int getHttpCmd() {
        return getCmd();
    }

    public int getSocketCmd() {
        return this.socketCmd;
    }

    /** The protobuf message to send; common params go in when withCommonParams is true. */
    protected abstract Object encode(boolean withCommonParams);

    public Object encodeForSend() {
        return encode(true);
    }
}
