// Stand-in for the host's UI helper: the immersive sticky style needs Android 4.4.
package com.baidu.tbadk.core.util;

import android.os.Build;

public class UtilHelper {
    public static boolean canUseStyleImmersiveSticky() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
