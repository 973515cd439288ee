// Stand-in for the host's LoadingDialogView: a progress dialog over the page.
package com.baidu.tbadk.core.view;

import android.app.ProgressDialog;

import com.baidu.tbadk.TbPageContext;

public class LoadingDialogView {
    private final ProgressDialog dialog;

    public LoadingDialogView(TbPageContext<?> pageContext) {
        this.dialog = new ProgressDialog(pageContext.getPageActivity());
    }

    public void setDialogVisible(boolean visible) {
        if (visible) {
            this.dialog.show();
        } else {
            this.dialog.dismiss();
        }
    }
}
