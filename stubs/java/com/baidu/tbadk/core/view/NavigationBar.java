// Stand-in for the host's NavigationBar: a row with the page's buttons and its title; the back
// button closes the page.
package com.baidu.tbadk.core.view;

import android.view.LayoutInflater;


import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class NavigationBar extends LinearLayout {
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_RIGHT
    }

    public enum ControlType {
        BACK_BUTTON
    }

    private final TextView titleText;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.titleText = new TextView(context);
        this.titleText.setGravity(Gravity.CENTER);
        addView(this.titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public View addSystemImageButton(ControlAlign align, ControlType type) {
        TextView back = new TextView(getContext());
        back.setText("<");
        back.setPadding(24, 0, 24, 0);
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(back, align == ControlAlign.HORIZONTAL_LEFT ? 0 : getChildCount());
        return back;
    }

    public View addCustomView(ControlAlign align, int layoutId, View.OnClickListener listener) {
        View view = android.view.LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setOnClickListener(listener);
        addView(view, align == ControlAlign.HORIZONTAL_LEFT ? getChildCount() - 1 : getChildCount());
        return view;
    }

    public void setTitleText(int resId) {
        this.titleText.setText(resId);
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }

    /** A back button that calls the given listener instead of closing the page. */
    public View addSystemImageButton(ControlAlign align, ControlType type, OnClickListener listener) {
        View back = addSystemImageButton(align, type);
        back.setOnClickListener(listener);
        return back;
    }

    public TextView setTitleText(String title, int textSize) {
        this.titleText.setText(title);
        return this.titleText;
    }

    public View addCustomView(ControlAlign align, View view, OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        addView(view, align == ControlAlign.HORIZONTAL_LEFT ? 0 : getChildCount(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }
}
