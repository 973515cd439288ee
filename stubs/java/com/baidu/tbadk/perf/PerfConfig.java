// Stand-in for the host's PerfConfig: performance logging, off.
package com.baidu.tbadk.perf;

public class PerfConfig {
    private static final PerfConfig INSTANCE = new PerfConfig();

    public static PerfConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
