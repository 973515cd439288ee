// Stand-in for the host's list footer ("load more"): a text, "loading" while the next page loads.
package com.baidu.tbadk.core.view;

import android.view.Gravity;
import android.widget.TextView;
import android.content.Context;
import android.view.View;

public class PbListView extends TextView {
    private CharSequence text = "";

    public PbListView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The footer's "more" text is the view with id thread_more.
        setId(context.getResources().getIdentifier("thread_more", "id", context.getPackageName()));
    }

    public void setText(String text) {
        this.text = text;
        super.setText(text);
    }

    public void startLoading() {
        super.setText("loading");
    }

    public void endLoading() {
        super.setText(this.text);
    }

    public View getView() {
        return this;
    }

    public void startLoadData() {
        startLoading();
    }

    public void endLoadData() {
        endLoading();
    }

    public void onChangeSkinType(int skinType) {
    }

    public void setContainerBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setTextBackgroundResource(int resId) {
    }
}
