// Stand-in for the host framework's PopupWindowHelper: dismisses a popup while its activity is alive.
package com.baidu.adp.lib.popup;

import android.app.Activity;
import android.widget.PopupWindow;

public class PopupWindowHelper {
    public static void dismissPopupWindow(PopupWindow popupWindow, Activity activity) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
