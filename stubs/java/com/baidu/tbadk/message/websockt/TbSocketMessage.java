// Stand-in for the host's TbSocketMessage: a socket message whose protobuf data is its encode().
package com.baidu.tbadk.message.websockt;

import com.baidu.adp.framework.message.SocketMessage;

public abstract class TbSocketMessage extends SocketMessage {
    public TbSocketMessage(int cmd) {
        super(cmd);
    }

    public TbSocketMessage(int cmd, Object data) {
        super(cmd);
        setData(data);
    }

    public TbSocketMessage(int cmd, int seqId) {
        super(cmd);
    }

    protected abstract Object encode();

    @Override
    public Object getData() {
        return encode();
    }
}
