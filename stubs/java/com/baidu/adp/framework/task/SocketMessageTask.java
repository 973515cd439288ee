// Stand-in for the host framework's SocketMessageTask: a socket command and its transport flags.
package com.baidu.adp.framework.task;

public class SocketMessageTask extends NetMessageTask {
    private boolean needAck;
    private boolean needCompress;
    private boolean needEncrypt;

    public SocketMessageTask(int cmd) {
        super(cmd);
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

}
