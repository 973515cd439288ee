// Stand-in for the host framework's screen helper.
package com.baidu.adp.lib.util;

import android.content.Context;

public class ScreenUtils {
    public static int getDimens(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** Whether the empty states show the emotion picture; this host shows the plain one. */
    public static boolean isEmotionEnabled() {
        return false;
    }
}
