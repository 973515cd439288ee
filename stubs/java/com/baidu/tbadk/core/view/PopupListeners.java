// Stand-in for the host's PopupListeners.
package com.baidu.tbadk.core.view;

public interface PopupListeners {
    interface OnPopupListener {
        void onShow();

        void onHide();
    }
}
