// Stand-in for the host's ExpressionData: one thread label, its hot count and its states on a page.
package com.baidu.tbadk.coreExtra.view;

import android.view.ViewTreeObserver;

public class ExpressionData {
    private String labelId;
    private String labelName;
    private int labelHot;
    private boolean selected;
    private boolean checked;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public String getLabelId() {
        return this.labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelHot() {
        return this.labelHot;
    }

    public void setLabelHot(int labelHot) {
        this.labelHot = labelHot;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
        return this.globalLayoutListener;
    }

    public void setGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.globalLayoutListener = globalLayoutListener;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = String.valueOf(labelId);
    }
}
