// Stand-in for the host's mvc event: a type and an extra.
package com.baidu.tbadk.mvc.event;

public class MvcEvent {
    private final int eventType;
    private Object extra;

    public MvcEvent(int eventType, Object data, Object unused1, Object unused2) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return this.eventType;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
