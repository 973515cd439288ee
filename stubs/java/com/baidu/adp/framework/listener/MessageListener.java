// Stand-in for the host framework's MessageListener: hears the answers of one command, higher
// priority first. A self listener hears only answers to messages that carry its own tag.
package com.baidu.adp.framework.listener;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.ResponsedMessage;

public abstract class MessageListener<T extends ResponsedMessage<?>> {
    private final int cmd;
    private BdUniqueId tag;
    private boolean selfListener;
    private int priority;

    public MessageListener(int cmd) {
        this.cmd = cmd;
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

    public boolean isSelfListener() {
        return this.selfListener;
    }

    public void setSelfListener(boolean selfListener) {
        this.selfListener = selfListener;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract void onMessage(T message);
}
