// Stand-in for the host's NoDataView: the texts and the button shown in place of missing data.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class NoDataView extends LinearLayout {
    final TextView title;
    final TextView subTitle;

    public NoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.title = new TextView(context);
        this.subTitle = new TextView(context);
        addView(this.title);
        addView(this.subTitle);
    }

    public void setSubTitleTextColor(int colorId) {
        this.subTitle.setTextColor(getContext().getColor(colorId));
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }
}
