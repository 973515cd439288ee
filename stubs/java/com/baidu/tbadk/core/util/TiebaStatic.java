// Stand-in for the host's statistics: nothing is logged.
package com.baidu.tbadk.core.util;

public class TiebaStatic {
    public static void log(String key) {
    }
}
