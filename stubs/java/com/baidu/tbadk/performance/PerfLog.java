// Stand-in for the host's PerfLog: the performance log of one image load.
package com.baidu.tbadk.performance;

public class PerfLog {
    public boolean forceLog;

    public void setSubType(int subType) {
    }
}
