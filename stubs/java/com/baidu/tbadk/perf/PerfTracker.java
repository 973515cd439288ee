// Stand-in for the host's PerfTracker: page performance tracking (statistics: no-op).
package com.baidu.tbadk.perf;

public class PerfTracker {
    public void setStatType(int statType) {
    }

    public void start() {
    }

    public void onDestroy() {
    }
}
