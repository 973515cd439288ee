// Stand-in for the host's statistics: a no-op.
package com.baidu.tbadk.core.util;

import android.content.Context;

public class TiebaStatic {
    public static void log(String key) {
    }

    public static void log(StatisticItem item) {
    }

    public static void eventStat(Context context, String key, String value) {
    }
}
