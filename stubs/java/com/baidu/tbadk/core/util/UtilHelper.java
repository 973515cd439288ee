// Stand-in for the host's utility helper: a phone number is called, texted or searched by the
// phone's own pages; the immersive sticky style needs Android 4.4.
package com.baidu.tbadk.core.util;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class UtilHelper {
    public static boolean canUseStyleImmersiveSticky() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void smsPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    public static void startBaiDuBar(Context context, String text) {
        context.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text));
    }

    /** The status bar height under a light status bar (none here). */
    public static int getLightStatusBarHeight() {
        return 0;
    }

}
