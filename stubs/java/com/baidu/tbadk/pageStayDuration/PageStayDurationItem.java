// Stand-in for the host's PageStayDurationItem: statistics of the time spent on a page.
package com.baidu.tbadk.pageStayDuration;

public class PageStayDurationItem {
    private long tid;

    public void setTid(long tid) {
        this.tid = tid;
    }
}
