// Stand-in for the host's statistics: nothing is reported.
package com.baidu.tbadk.core.util;

public class TiebaStatic {
    public static void log(StatisticItem item) {
    }
}
