// Stand-in for the host's TbAlertDialog: an AlertDialog with a message and two buttons.
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.baidu.tbadk.TbPageContext;

public class TbAlertDialog {
    public interface ButtonListener {
        void onClick(TbAlertDialog dialog);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public TbAlertDialog(Activity activity) {
        this.builder = new AlertDialog.Builder(activity);
    }

    public void setCancelable(boolean cancelable) {
        this.builder.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
    }

    public void setMessageId(int messageId) {
        this.builder.setMessage(messageId);
    }

    public void setMessage(String message) {
        this.builder.setMessage(message);
    }

    public void setPositiveButton(int textId, ButtonListener listener) {
        this.builder.setPositiveButton(textId, (d, which) -> listener.onClick(this));
    }

    public void setNegativeButton(int textId, ButtonListener listener) {
        this.builder.setNegativeButton(textId, (d, which) -> listener.onClick(this));
    }

    public TbAlertDialog create(TbPageContext<?> pageContext) {
        if (this.dialog == null) {
            this.dialog = this.builder.create();
        }
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
