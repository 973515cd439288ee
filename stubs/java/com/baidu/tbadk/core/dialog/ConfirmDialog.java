// Stand-in for the host's confirm dialog: an AlertDialog with a message, a tag and two buttons whose
// listeners get the dialog.
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.baidu.tbadk.TbPageContext;

public class ConfirmDialog {
    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Object tag;

    public ConfirmDialog(Activity activity) {
        this.builder = new AlertDialog.Builder(activity);
    }

    public ConfirmDialog setMessage(String message) {
        this.builder.setMessage(message);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    public ConfirmDialog setPositiveButton(int textId, OnButtonClickListener listener) {
        this.builder.setPositiveButton(textId, (d, which) -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setNegativeButton(int textId, OnButtonClickListener listener) {
        this.builder.setNegativeButton(textId, (d, which) -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        this.builder.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog create(TbPageContext<?> pageContext) {
        this.dialog = this.builder.create();
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
