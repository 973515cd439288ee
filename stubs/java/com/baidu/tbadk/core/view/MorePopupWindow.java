// Stand-in for the host's MorePopupWindow: a popup holding the more panel under the navigation bar.
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class MorePopupWindow extends PopupWindow {
    private final View host;
    private final PopupListeners.OnPopupListener listener;

    public MorePopupWindow(Activity activity, View content, View host, Drawable background, PopupListeners.OnPopupListener listener) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.host = host;
        this.listener = listener;
        setBackgroundDrawable(background);
    }

    public void setWidthAsWidthOfDeviceScreen(Activity activity) {
        setWidth(activity.getResources().getDisplayMetrics().widthPixels);
    }

    public void onChangeSkinType(Activity activity, int skinType, Drawable background) {
        setBackgroundDrawable(background);
    }

    public void showWindowInRightBottomOfHost() {
        if (!isShowing()) {
            showAsDropDown(this.host);
            if (this.listener != null) {
                this.listener.onShow();
            }
        }
    }
}
