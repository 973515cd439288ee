package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.coreExtra.view.ExpressionData;

import java.util.ArrayList;

/**
 * Lays out the label chips of a live thread in rows of the given number of columns, each chip
 * one cell high.
 */
public class LabelViewContainer extends LinearLayout {
    private int cellHeight;
    private int showColumns = 3;
    private int marginRight;

    public LabelViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void initView() {
        clear();
    }

    public void clear() {
        removeAllViews();
    }

    public void setEditable(boolean editable) {
    }

    public void setIsAddViewEditState(boolean editState) {
    }

    public void setShowColumns(int showColumns) {
        this.showColumns = Math.max(1, showColumns);
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setParentWidth(int parentWidth) {
    }

    public void setPaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingBottom(int paddingBottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }

    public void setData(ArrayList<ExpressionData> labels) {
        clear();
        if (labels == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < labels.size(); i++) {
            if (i % this.showColumns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView chip = new TextView(getContext());
            chip.setText(labels.get(i).getLabelName());
            chip.setMinHeight(this.cellHeight);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = this.marginRight;
            row.addView(chip, params);
        }
    }
}
