// Stand-in for the host framework's Message: a command id, a tag and an extra object.
package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

public abstract class Message<T> {
    private final int cmd;
    private BdUniqueId tag;
    private Object extra;

    public Message(int cmd) {
        this.cmd = cmd;
    }

    public Message(int cmd, BdUniqueId tag) {
        this.cmd = cmd;
        this.tag = tag;
    }

    public int getCmd() {
        return this.cmd;
    }

    public BdUniqueId getTag() {
        return this.tag;
    }

    public void setTag(BdUniqueId tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
