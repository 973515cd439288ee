// Stand-in for the host framework's DialogHelper: shows a dialog while its activity is alive.
package com.baidu.adp.lib.dialog;

import android.app.Activity;
import android.app.Dialog;

public class DialogHelper {
    public static void showDialog(Dialog dialog, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
