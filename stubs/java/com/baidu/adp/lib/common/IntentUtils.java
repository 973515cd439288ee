// Stand-in for the host framework's IntentUtils: starts an intent if some activity takes it.
package com.baidu.adp.lib.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class IntentUtils {
    public static boolean tryStartActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
