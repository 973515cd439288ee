// Stand-in for the host's PerfLogData: a page load's performance record (statistics: no-op).
package com.baidu.tbadk.perf;

import com.baidu.adp.framework.message.ResponsedMessage;

public class PerfLogData {
    public PerfLogData(int cmd, boolean success, ResponsedMessage<?> message, long loadStartOffset, long createTime, long renderCost, boolean fromCache, long cost) {
    }

    public void report() {
    }
}
