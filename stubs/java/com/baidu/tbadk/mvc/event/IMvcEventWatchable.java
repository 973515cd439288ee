// Stand-in for the host's mvc event watcher: a view that follows the events; an exclusive one that
// handles an event ends its dispatch.
package com.baidu.tbadk.mvc.event;

public interface IMvcEventWatchable {
    boolean onEvent(MvcEvent event);

    boolean isExclusive();
}
