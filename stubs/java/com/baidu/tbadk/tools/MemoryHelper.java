// Stand-in for the host's MemoryHelper (no-op).
package com.baidu.tbadk.tools;

public class MemoryHelper {
    public static void trimMemory() {
    }
}
