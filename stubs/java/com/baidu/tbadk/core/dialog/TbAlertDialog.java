// Stand-in for the host's alert dialog: an AlertDialog with a title, a message and two buttons whose
// listeners get the dialog.
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.tbadk.TbPageContext;

public class TbAlertDialog {
    public interface ButtonClickListener {
        void onClick(TbAlertDialog dialog);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public TbAlertDialog(Activity activity) {
        this.builder = new AlertDialog.Builder(activity);
    }

    public void setTitle(String title) {
        this.builder.setTitle(title);
    }

    public void setMessage(String message) {
        this.builder.setMessage(message);
    }

    public void setPositiveButton(String text, ButtonClickListener listener) {
        this.builder.setPositiveButton(text, (d, which) -> listener.onClick(this));
    }

    public void setNegativeButton(String text, ButtonClickListener listener) {
        this.builder.setNegativeButton(text, (d, which) -> listener.onClick(this));
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.builder.setOnCancelListener(listener);
    }

    public void create(TbPageContext<?> pageContext) {
        this.dialog = this.builder.create();
    }

    public void show() {
        this.dialog.show();
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
