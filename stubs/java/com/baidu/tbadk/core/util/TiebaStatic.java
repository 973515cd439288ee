// Stand-in for the host's statistics: a no-op.
package com.baidu.tbadk.core.util;

public class TiebaStatic {
    public static void log(StatisticItem item) {
    }
}
