// Stand-in for the host framework's MessageTask: what the framework runs for one command.
package com.baidu.adp.framework.task;

public abstract class MessageTask {
    private final int cmd;
    private boolean enabled = true;

    public MessageTask(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return this.cmd;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
