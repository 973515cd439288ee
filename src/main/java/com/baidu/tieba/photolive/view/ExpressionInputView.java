/*
 * Vertical layout built in code: above a single-line EditText sits a tip TextView whose text
 * depends on whether the user is the host. The dialog reads the entered name through
 * getExpressionContent or works with the EditText directly.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tieba.pluginPhotoLive.R;

/**
 * The content of the dialog that names a new label: the limitation text for the host or a guest,
 * and the name input.
 */
public class ExpressionInputView extends LinearLayout {
    private final EditText nameView;

    public ExpressionInputView(Context context, boolean isHost) {
        super(context);
        setOrientation(VERTICAL);
        TextView tipView = new TextView(context);
        tipView.setText(isHost ? R.string.host_add_thread_expression_limitation : R.string.guest_add_thread_expression_limitation);
        addView(tipView);
        this.nameView = new EditText(context);
        // Single-line, so the Enter key does not add a line break to the name.
        this.nameView.setSingleLine(true);
        addView(this.nameView);
    }

    public EditText getThreadExpressionNameView() {
        return this.nameView;
    }

    public String getExpressionContent() {
        // Reads the current text on each call. The result may be empty and is not trimmed.
        return this.nameView.getText().toString();
    }
}
