package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.coreExtra.view.ExpressionData;

import java.util.ArrayList;

/**
 * Lays out the label chips of a live thread in rows of the given number of columns, each chip
 * one cell high: setData keeps the labels, initView lays them out.
 */
public class LabelViewContainer extends LinearLayout {
    private int cellHeight;
    private int showColumns = 3;
    private int marginRight;
    private ArrayList<ExpressionData> labels;

    public LabelViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    /** Lays the chips out from the data set last. */
    public void initView() {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; this.labels != null && i < this.labels.size(); i++) {
            if (i % this.showColumns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView chip = new TextView(getContext());
            chip.setText(this.labels.get(i).getLabelName());
            chip.setMinHeight(this.cellHeight);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = this.marginRight;
            row.addView(chip, params);
        }
    }

    public void clear() {
        this.labels = null;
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
        this.labels = labels;
    }
}
