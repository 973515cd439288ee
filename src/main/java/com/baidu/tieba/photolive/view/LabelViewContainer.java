/*
 * Vertical LinearLayout that rebuilds its label grid on demand. Callers first set the data,
 * counts, state flags, column count, cell height, margin and listeners. initView then clears all
 * children and lays the cells out in horizontal rows of up to showColumns equal-weight cells.
 * Listeners and sizes are read only while cells are built, so changes made after initView take
 * effect at the next initView. Only setSelectedLabelId also repaints existing cells, recoloring
 * their backgrounds in place.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

/**
 * Lays out a thread's labels in rows of cells (three columns unless set). Each cell is a
 * RelativeLayout tagged with its ExpressionData and shows the name and the hot count; taps go to
 * the item listener. Outside edit state an "add" cell follows, dimmed when no label can be added.
 * The cell of the selected label calls ShowAddHotIconCallback once it is laid out.
 */
public class LabelViewContainer extends LinearLayout {
    /**
     * Held by reference, not copied, so changes to the caller's list show at the next initView.
     */
    private ArrayList<ExpressionData> dataList = new ArrayList<>();
    /**
     * Kept non-null so that backgroundOf and createLabelCell can call equals on it directly.
     */
    private String selectedLabelId = "";
    /**
     * -1 until set. Only the value 0 dims the add cell, so -1 leaves it at full opacity.
     */
    private int availableNum = -1;
    private int leftNum = -1;
    private boolean editState = false;
    private boolean editable = true;
    /**
     * Kept at least 1 by setShowColumns, so i % showColumns in initView never divides by zero.
     */
    private int showColumns = 3;
    private int cellHeight;
    private int marginRight;
    private View.OnClickListener addExpressionClickListener;
    private View.OnClickListener itemClickListener;
    private ShowAddHotIconCallback showAddHotIconCallback;

    public interface ShowAddHotIconCallback {
        void showAddHotIconCallback(View clickedView);
    }

    public LabelViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAddExpressionClickListener(View.OnClickListener listener) {
        this.addExpressionClickListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowAddHotIconCallback(ShowAddHotIconCallback callback) {
        this.showAddHotIconCallback = callback;
    }

    public void setData(ArrayList<ExpressionData> dataList) {
        this.dataList = dataList;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    /** False shows the labels only, without the add cell. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setIsAddViewEditState(boolean editState) {
    }

    public void setShowColumns(int showColumns) {
        // Example: 0 or -2 becomes 1, giving one cell per row.
        this.showColumns = Math.max(1, showColumns);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /** The cells share the width of the rows, whatever the parent's width. */
    public void setParentWidth(int parentWidth) {
    }

    public void setPaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingBottom(int paddingBottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }

    public void setSelectedLabelId(String labelId) {
        this.selectedLabelId = labelId == null ? "" : labelId;
        // Visits every row's cells. The add cell has no ExpressionData tag and keeps its
        // background.
        for (int i = 0; i < getChildCount(); i++) {
            // Every direct child is treated as a row ViewGroup, as initView creates them.
            ViewGroup row = (ViewGroup) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View cell = row.getChildAt(j);
                if (cell.getTag() instanceof ExpressionData) {
                    cell.setBackgroundResource(backgroundOf((ExpressionData) cell.getTag()));
                }
            }
        }
    }

    public void clear() {
        removeAllViews();
    }

    public void initView() {
        // Starts with no children, so rows from an earlier call do not remain.
        removeAllViews();
        LinearLayout row = null;
        // The add cell counts only outside edit state and when editable. Example: 4 labels, 3
        // columns, not editing gives count 5, in rows of 3 and 2, with the add cell last.
        int count = this.dataList.size() + (this.editState || !this.editable ? 0 : 1);
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of showColumns. i = 0 always starts one, so row
            // is set before its first use.
            if (i % this.showColumns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            View cell = i < this.dataList.size() ? createLabelCell(this.dataList.get(i)) : createAddCell();
            // Width 0 with weight 1 splits a row's width among the cells in that row. A last row
            // with fewer cells spreads them wider.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.rightMargin = this.marginRight;
            row.addView(cell, params);
        }
    }

    private View createLabelCell(final ExpressionData data) {
        final RelativeLayout cell = createCell(data.getLabelName());
        TextView hotView = new TextView(getContext());
        hotView.setText(String.valueOf(data.getLabelHot()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right-aligned so the count sits across from the name, which createCell leaves at the top
        // left.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cell.addView(hotView, params);
        cell.setTag(data);
        cell.setBackgroundResource(backgroundOf(data));
        // The tag set above lets one shared listener tell which label was tapped.
        cell.setOnClickListener(this.itemClickListener);
        // Only the selected label's cell gets a layout listener, and only when a callback is set.
        if (this.selectedLabelId.equals(data.getLabelId()) && this.showAddHotIconCallback != null) {
            // Called once; the page removes this listener with its "+1" icon.
            data.setGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean shown = false;

                @Override
                public void onGlobalLayout() {
                    // The flag stops repeat calls on later layout passes, because the listener
                    // stays registered after the first.
                    if (!this.shown) {
                        this.shown = true;
                        LabelViewContainer.this.showAddHotIconCallback.showAddHotIconCallback(cell);
                    }
                }
            });
            cell.getViewTreeObserver().addOnGlobalLayoutListener(data.getGlobalLayoutListener());
        }
        return cell;
    }

    private View createAddCell() {
        RelativeLayout cell = createCell(getContext().getString(R.string.add_thread_expression_button));
        cell.setBackgroundResource(R.color.label_cell_bg);
        // Half opacity when either count is exactly 0. The default -1 and positive values give
        // full opacity.
        cell.setAlpha(this.leftNum == 0 || this.availableNum == 0 ? 0.5f : 1f);
        cell.setOnClickListener(this.addExpressionClickListener);
        return cell;
    }

    private RelativeLayout createCell(String name) {
        RelativeLayout cell = new RelativeLayout(getContext());
        // The ds20 dimension is truncated to whole pixels and used on all four sides.
        int padding = (int) getResources().getDimension(R.dimen.ds20);
        cell.setPadding(padding, padding, padding, padding);
        // cellHeight is 0 until set, which sets no minimum.
        cell.setMinimumHeight(this.cellHeight);
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        nameView.setTextColor(DrawableHelper.getColor(R.color.cp_cont_b));
        cell.addView(nameView);
        return cell;
    }

    private int backgroundOf(ExpressionData data) {
        // In edit state the checked flag decides. Otherwise a label is highlighted when it is
        // marked selected or when its id equals selectedLabelId.
        if (this.editState) {
            return data.isChecked() ? R.color.label_cell_checked_bg : R.color.label_cell_bg;
        }
        return data.isSelected() || this.selectedLabelId.equals(data.getLabelId()) ? R.color.label_cell_selected_bg : R.color.label_cell_bg;
    }
}
