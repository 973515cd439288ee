// Stand-in for the host's WaitingDialog: a progress dialog with a tip.
package com.baidu.tbadk.core.view;

import android.app.ProgressDialog;

import com.baidu.tbadk.TbPageContext;

public class WaitingDialog {
    private final ProgressDialog dialog;

    public WaitingDialog(TbPageContext<?> pageContext) {
        this.dialog = new ProgressDialog(pageContext.getPageActivity());
    }

    public void setTipString(int tipId) {
        this.dialog.setMessage(this.dialog.getContext().getString(tipId));
    }

    public void setDialogVisible(boolean visible) {
        if (visible) {
            this.dialog.show();
        } else {
            this.dialog.dismiss();
        }
    }
}
