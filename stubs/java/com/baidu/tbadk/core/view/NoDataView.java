// Stand-in for the host's no-data view: an image and two lines of text.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class NoDataView extends LinearLayout {
    public NoDataView(Context context, NoDataViewFactory.TextConfig text) {
        super(context);
        setOrientation(VERTICAL);
        for (int textId : new int[]{text.titleId, text.subtitleId}) {
            TextView line = new TextView(context);
            line.setText(textId);
            addView(line);
        }
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }
}
