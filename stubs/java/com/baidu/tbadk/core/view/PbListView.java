// Stand-in for the host's PbListView: the "load more" footer of a post list.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PbListView {
    private final LinearLayout view;
    private final TextView textView;
    private boolean loading;

    /** The footer holds its "more" text as the view with id thread_more. */
    public PbListView(Context context) {
        this.view = new LinearLayout(context);
        this.textView = new TextView(context);
        this.textView.setId(context.getResources().getIdentifier("thread_more", "id", context.getPackageName()));
        this.view.addView(this.textView);
    }

    public View getView() {
        return this.view;
    }

    public void setHeight(int height) {
        this.textView.setMinHeight(height);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public void startLoadData() {
        this.loading = true;
    }

    public void endLoadData() {
        this.loading = false;
    }

    public void onChangeSkinType(int skinType) {
    }

    public void setContainerBackgroundResource(int resId) {
        this.view.setBackgroundResource(resId);
    }

    public void setTextBackgroundResource(int resId) {
    }
}
