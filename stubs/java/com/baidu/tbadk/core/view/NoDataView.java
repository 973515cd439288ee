// Stand-in for the host's NoDataView: an empty-state panel with an image, a title, a text and an
// optional button.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class NoDataView extends LinearLayout {
    private final TextView title;
    private final TextView text;
    private final Button button;

    public NoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View image = new View(context);
        image.setBackgroundColor(Color.LTGRAY);
        addView(image, new LayoutParams(120, 120));
        this.title = new TextView(context);
        this.text = new TextView(context);
        this.button = new Button(context);
        addView(this.title);
        addView(this.text);
        addView(this.button);
    }

    public void setTextOption(NoDataViewFactory.TextOption option) {
        this.title.setText(option == null ? null : option.title);
        this.text.setText(option == null ? null : option.text);
    }

    public void setSubTitleTextColor(int colorId) {
        this.text.setTextColor(getContext().getColor(colorId));
    }

    public void setButtonOption(NoDataViewFactory.ButtonOption option) {
        if (option == null) {
            this.button.setVisibility(GONE);
            return;
        }
        this.button.setText(option.item.text);
        this.button.setOnClickListener(option.item.listener);
        this.button.setVisibility(VISIBLE);
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }
}
