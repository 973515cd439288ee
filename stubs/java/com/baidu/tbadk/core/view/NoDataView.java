// Stand-in for the host's no-data view: its texts, shown over a page's content.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class NoDataView extends LinearLayout {
    public NoDataView(Context context, String... texts) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (String text : texts) {
            if (text != null) {
                TextView textView = new TextView(context);
                textView.setText(text);
                addView(textView);
            }
        }
    }

    public void refreshSkin(TbPageContext<?> pageContext) {
    }
}
