// Stand-in for the host's PbListView: the "load more" footer of a post list.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class PbListView {
    private final TextView textView;
    private boolean loading;

    public PbListView(Context context) {
        this.textView = new TextView(context);
    }

    public View getView() {
        return this.textView;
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
        this.textView.setBackgroundResource(resId);
    }

    public void setTextBackgroundResource(int resId) {
    }
}
