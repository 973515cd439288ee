// Stand-in for the host framework's SocketMessage: a command sent to its socket task with protobuf data.
package com.baidu.adp.framework.message;

public class SocketMessage extends Message<Object> {
    private Object data;

    public SocketMessage(int cmd) {
        super(cmd);
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
