// Stand-in for the host's UserIconBox: a row of a user's badge icons.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class UserIconBox extends LinearLayout {
    public UserIconBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showIcons(ArrayList icons, int maxCount, int width, int height, int spacing) {
        removeAllViews();
        for (int i = 0; i < Math.min(maxCount, icons.size()); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setBackgroundColor(Color.LTGRAY);
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = spacing;
            addView(icon, params);
        }
    }
}
