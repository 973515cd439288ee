// Stand-in for the host's ListDialog: a dialog listing its items under a title; a tap on an item
// calls the listener with the item's index.
package com.baidu.tbadk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class ListDialog {
    public enum ListStyle {
        DEFAULT_STYLE
    }

    public interface DialogItemClickListener {
        void onItemClick(ListDialog dialog, int index, View view);
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout box;
    private TextView titleView;

    public ListDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.box = new LinearLayout(context);
        this.box.setOrientation(LinearLayout.VERTICAL);
    }

    public ListDialog setTitle(int titleId) {
        this.titleView = new TextView(this.context);
        this.titleView.setText(titleId);
        return this;
    }

    public ListDialog setItems(CharSequence[] items, DialogItemClickListener listener) {
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(this.context);
            item.setText(items[i]);
            item.setOnClickListener(v -> listener.onItemClick(this, index, v));
            this.box.addView(item);
        }
        return this;
    }

    public ListDialog setStyle(ListStyle style) {
        return this;
    }

    public ListDialog setGravity(int gravity) {
        return this;
    }

    public ListDialog create(TbPageContext<?> pageContext) {
        if (this.titleView != null) {
            this.box.addView(this.titleView, 0);
        }
        this.dialog.setContentView(this.box);
        return this;
    }

    /** The view of the item at the index. */
    public View getItemView(int index) {
        return this.box.getChildAt(this.titleView == null ? index : index + 1);
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
