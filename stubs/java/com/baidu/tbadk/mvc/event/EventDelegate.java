// Stand-in for the host's mvc event delegate: a page that handles the events of its views.
package com.baidu.tbadk.mvc.event;

public interface EventDelegate {
    boolean onEventDispatched(MvcEvent event);
}
