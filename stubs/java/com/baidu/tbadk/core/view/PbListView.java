// Stand-in for the host's list footer: a text, "loading" while the next page loads.
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class PbListView extends TextView {
    private CharSequence text = "";

    public PbListView(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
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
}
