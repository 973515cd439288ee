// Stand-in for the host's mvc event center: hands each event to the delegates and watchers, in the
// order they were added.
package com.baidu.tbadk.mvc.core;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.mvc.event.EventDelegate;
import com.baidu.tbadk.mvc.event.IMvcEventWatchable;
import com.baidu.tbadk.mvc.event.MvcEvent;

import java.util.ArrayList;
import java.util.List;

public class ViewEventCenter {
    private final List<Object> delegates = new ArrayList<>();
    private BdUniqueId uniqueId;

    public void setDefaultUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void addEventDelegate(EventDelegate delegate) {
        this.delegates.add(delegate);
    }

    public void addEventDelegate(IMvcEventWatchable watchable) {
        this.delegates.add(watchable);
    }

    public boolean dispatchMvcEvent(MvcEvent event) {
        for (Object delegate : new ArrayList<>(this.delegates)) {
            if (delegate instanceof EventDelegate) {
                ((EventDelegate) delegate).onEventDispatched(event);
            } else {
                IMvcEventWatchable watchable = (IMvcEventWatchable) delegate;
                if (watchable.onEvent(event) && watchable.isExclusive()) {
                    return true;
                }
            }
        }
        return false;
    }
}
