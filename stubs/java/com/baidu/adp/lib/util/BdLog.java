// Stand-in for the host framework's BdLog.
package com.baidu.adp.lib.util;

import android.util.Log;

public class BdLog {
    public static void e(String message) {
        Log.e("BdLog", String.valueOf(message));
    }
}
