// Stand-in for the host's NavigationBar: a row with the page's buttons and its title; the back
// button closes the page.
package com.baidu.tbadk.core.view;

import android.view.LayoutInflater;


import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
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
        return addSystemImageButton(align, type, v -> ((Activity) getContext()).finish());
    }

    public View addSystemImageButton(ControlAlign align, ControlType type, View.OnClickListener listener) {
        TextView back = new TextView(getContext());
        back.setText("<");
        back.setPadding(24, 0, 24, 0);
        back.setOnClickListener(listener);
        return add(back, align);
    }

    public View addCustomView(ControlAlign align, int layoutId, View.OnClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setOnClickListener(listener);
        return add(view, align);
    }

    private View add(View view, ControlAlign align) {
        addView(view, align == ControlAlign.HORIZONTAL_LEFT ? 0 : getChildCount());
        return view;
    }

    public View addCustomView(ControlAlign align, View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return add(view, align);
    }

    public void showBottomLine(boolean show) {
    }

    public void setCenterTextTitle(String title) {
        this.titleText.setText(title);
    }

    public void setTitleText(int resId) {
        this.titleText.setText(resId);
    }

    public void setTitleText(String title) {
        this.titleText.setText(title);
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }

    public TextView setTitleText(String title, int textSize) {
        this.titleText.setText(title);
        return this.titleText;
    }

}
