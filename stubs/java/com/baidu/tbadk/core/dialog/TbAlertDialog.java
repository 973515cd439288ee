// Stand-in for the host's TbAlertDialog: a dialog with a message or a content view and up to two
// buttons; a button calls its listener, which decides whether the dialog closes.
package com.baidu.tbadk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class TbAlertDialog {
    public interface OnButtonClickListener {
        void onClick(TbAlertDialog dialog);
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout buttons;
    private String title;
    private String message;
    private View contentView;
    private SparseArray<Object> extraData;

    public TbAlertDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.buttons = new LinearLayout(context);
    }

    public TbAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TbAlertDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setMessageId(int messageId) {
        this.message = this.context.getString(messageId);
    }

    /** The values the page reads back in the button listener. */
    public void setExtraData(SparseArray<Object> extraData) {
        this.extraData = extraData;
    }

    public SparseArray<Object> getExtraData() {
        return this.extraData;
    }

    public void setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.dialog.setOnCancelListener(listener);
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void hide() {
        this.dialog.hide();
    }

    public TbAlertDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public TbAlertDialog setNegativeButton(int textId, OnButtonClickListener listener) {
        return addButton(textId, listener);
    }

    public TbAlertDialog setPositiveButton(int textId, OnButtonClickListener listener) {
        return addButton(textId, listener);
    }

    public TbAlertDialog setNegativeButton(String text, OnButtonClickListener listener) {
        return addButton(text, listener);
    }

    public TbAlertDialog setPositiveButton(String text, OnButtonClickListener listener) {
        return addButton(text, listener);
    }

    private TbAlertDialog addButton(int textId, OnButtonClickListener listener) {
        return addButton(this.context.getString(textId), listener);
    }

    private TbAlertDialog addButton(String text, OnButtonClickListener listener) {
        Button button = new Button(this.context);
        button.setText(text);
        button.setOnClickListener(v -> listener.onClick(this));
        this.buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    /** Lays the dialog out once; a dialog kept by its page may be created again before each show. */
    public TbAlertDialog create(TbPageContext<?> pageContext) {
        if (this.buttons.getParent() != null) {
            return this;
        }
        LinearLayout box = new LinearLayout(this.context);
        box.setOrientation(LinearLayout.VERTICAL);
        this.dialog.setTitle(this.title);
        if (this.contentView != null) {
            box.addView(this.contentView);
        } else {
            TextView text = new TextView(this.context);
            text.setText(this.message);
            box.addView(text);
        }
        box.addView(this.buttons);
        this.dialog.setContentView(box);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public Window getWindow() {
        return this.dialog.getWindow();
    }
}
