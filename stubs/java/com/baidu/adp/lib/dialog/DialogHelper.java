// Stand-in for the host framework's dialog helper: shows a dialog while its activity is alive.
package com.baidu.adp.lib.dialog;

import android.app.Activity;
import android.app.Dialog;

public class DialogHelper {
    public static boolean showDialog(Dialog dialog, Activity activity) {
        if (dialog == null || activity == null || activity.isFinishing()) {
            return false;
        }
        dialog.show();
        return true;
    }
}
