// Stand-in for the host's PbListView: the "load more" footer of a list, its text the view with id
// thread_more; it reads "loading" while the next page loads.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PbListView {
    private final LinearLayout view;
    private final TextView textView;
    private CharSequence text = "";

    public PbListView(Context context) {
        this.view = new LinearLayout(context);
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setId(context.getResources().getIdentifier("thread_more", "id", context.getPackageName()));
        this.view.addView(this.textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this.view;
    }

    public void setHeight(int height) {
        this.textView.setMinHeight(height);
    }

    public void setText(String text) {
        this.text = text;
        this.textView.setText(text);
    }

    public void startLoadData() {
        this.textView.setText("loading");
    }

    public void endLoadData() {
        this.textView.setText(this.text);
    }

    public void onChangeSkinType(int skinType) {
    }

    public void setContainerBackgroundResource(int resId) {
        this.view.setBackgroundResource(resId);
    }

    public void setTextBackgroundResource(int resId) {
        this.textView.setBackgroundResource(resId);
    }
}
