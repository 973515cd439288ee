/*
 * Builds the thread-expression screen for its activity: a navigation bar with back and an edit
 * button, a label container of expressions, a delete bar and an optional container title. The
 * activity is the click listener for back, edit and delete, while expression and add clicks are
 * passed on to the label container. The activity toggles the edit button, delete bar, empty view
 * and title through the setters. The empty view exists only after showEmptyView builds it.
 */
package com.baidu.tieba.photolive.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.photolive.ThreadExpressionActivity;
import com.baidu.tieba.pluginPhotoLive.R;

public class ThreadExpressionView extends com.baidu.adp.base.BaseView<ThreadExpressionActivity> {
    private com.baidu.tbadk.core.view.NoDataView noDataView;
    private TextView containerTitle;
    private View rootView;
    private NoNetworkView noNetworkView;
    private ThreadExpressionActivity activity;
    private NavigationBar navigationBar;
    private View editButton;
    private TextView rightButtonText;
    private FrameLayout containerParent;
    private View.OnClickListener addExpressionClickListener;
    private LabelViewContainer labelContainer;
    private RelativeLayout deleteLayout;
    private Button deleteButton;
    private View backButton;

    /**
     * setContentView must come before every findViewById below, since they all search the tree it
     * installs.
     */
    public ThreadExpressionView(ThreadExpressionActivity threadExpressionActivity) {
        super(threadExpressionActivity.getPageContext());
        this.activity = threadExpressionActivity;
        threadExpressionActivity.setContentView(R.layout.thread_expression_activity);
        this.rootView = threadExpressionActivity.findViewById(R.id.root_thread_expression);
        this.noNetworkView = (NoNetworkView) threadExpressionActivity.findViewById(R.id.no_network);
        this.navigationBar = (NavigationBar) threadExpressionActivity.findViewById(R.id.navigation_bar);
        this.backButton = this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, threadExpressionActivity);
        this.navigationBar.setTitleText(R.string.thread_expression_title);
        this.editButton = this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.thread_expression_edit_button, threadExpressionActivity);
        // Looked up through the navigation bar because the edit-button layout was just inflated
        // into it.
        this.rightButtonText = (TextView) this.navigationBar.findViewById(R.id.btn_forum_rule_text);
        this.rightButtonText.setText(threadExpressionActivity.getPageContext().getString(2131692406));
        DrawableHelper.setViewTextColor(this.rightButtonText, 2131428580, 1);
        this.editButton.setOnClickListener(threadExpressionActivity);
        this.noNetworkView = (NoNetworkView) threadExpressionActivity.findViewById(R.id.no_network);
        // The label container and its parent frame are separate views. Callers reach them through
        // getLabelContainer and getContainerParent.
        this.labelContainer = (LabelViewContainer) threadExpressionActivity.findViewById(R.id.thread_expression_container);
        this.containerParent = (FrameLayout) threadExpressionActivity.findViewById(R.id.thread_expression_parent);
        this.deleteLayout = (RelativeLayout) threadExpressionActivity.findViewById(R.id.delete_thread_expression);
        this.deleteButton = (Button) threadExpressionActivity.findViewById(R.id.delete_thread_expression_buttton);
        this.deleteButton.setOnClickListener(threadExpressionActivity);
        this.containerTitle = (TextView) threadExpressionActivity.findViewById(R.id.container_title);
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * The listener is stored as well as forwarded, because showEmptyView reads the field for its
     * button. Set it before showEmptyView, or that button gets whatever the field holds at that
     * moment.
     */
    public void setAddExpressionClickListener(View.OnClickListener onClickListener) {
        this.addExpressionClickListener = onClickListener;
        this.labelContainer.setAddExpressionClickListener(onClickListener);
    }

    /**
     * Item clicks go only to the label container and are not stored here, unlike the
     * add-expression listener.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.labelContainer.setOnItemClickListener(onClickListener);
    }

    /**
     * Builds a new no-data view on rootView each call. A host gets the host intro and host
     * limitation text; a guest gets an empty intro and the guest limitation. The image is the
     * emotion one when the network is up and the no-data one otherwise, moved down by a top margin
     * taken from a dimension resource.
     */
    public void showEmptyView(boolean isHost) {
        int marginTop = (int) this.mContext.getResources().getDimension(2131165220);
        NoDataViewFactory.ButtonOption buttonConfig = NoDataViewFactory.ButtonOption.create(new NoDataViewFactory.ButtonItem(this.activity.getResources().getString(R.string.add_thread_expression_button), this.addExpressionClickListener));
        String intro = "";
        String limitation = this.activity.getPageContext().getString(R.string.guest_add_thread_expression_limitation);
        if (isHost) {
            limitation = this.activity.getPageContext().getString(R.string.host_add_thread_expression_limitation);
            intro = this.activity.getPageContext().getString(R.string.host_thread_expression_intro);
        }
        boolean isNetworkAvailable = ScreenUtils.isNetworkAvailable();
        NoDataViewFactory.TextOption textConfig = NoDataViewFactory.TextOption.create(intro, limitation);
        this.noDataView = NoDataViewFactory.create(this.activity.getPageContext().getPageActivity(), (ViewGroup) this.rootView, NoDataViewFactory.ImgOption.create(isNetworkAvailable ? NoDataViewFactory.ImgType.EMOTION : NoDataViewFactory.ImgType.NODATA, marginTop), textConfig, buttonConfig);
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        this.noDataView.onChangeSkinType(this.activity.getPageContext(), skinType);
        // Applied after onChangeSkinType, so this subtitle color is the last one set.
        this.noDataView.setSubTitleTextColor(2131428040);
    }

    /**
     * Requires showEmptyView to have run first, since noDataView is null until then.
     */
    public void setNoDataViewVisible(boolean visible) {
        if (visible) {
            this.noDataView.setVisibility(View.VISIBLE);
        } else {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Skins the whole root tree through SkinUtils before the bar and the no-network view get their
     * own skin calls.
     */
    public void onChangeSkinType(int skinType) {
        SkinUtils.applySkin(this.activity.getPageContext(), this.rootView);
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    public FrameLayout getContainerParent() {
        return this.containerParent;
    }

    public LabelViewContainer getLabelContainer() {
        return this.labelContainer;
    }

    public View getEditButton() {
        return this.editButton;
    }

    public void setDeleteLayoutVisible(boolean visible) {
        if (visible) {
            this.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            this.deleteLayout.setVisibility(View.GONE);
        }
    }

    public void setEditButtonVisible(boolean visible) {
        if (visible) {
            this.editButton.setVisibility(View.VISIBLE);
        } else {
            this.editButton.setVisibility(View.GONE);
        }
    }

    public View getBackButton() {
        return this.backButton;
    }

    /**
     * Disabled swaps in btn_red_n, dims the bar's background to alpha 242 of 255 (about 95%) and
     * the button's to 178 (about 70%), and removes the click listener. Enabled restores
     * delete_expression_bg, full alpha 255 on both, clickability and the activity as listener.
     */
    public void setDeleteButtonDisabled(boolean disabled) {
        if (disabled) {
            this.deleteButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_red_n));
            // Backgrounds can be null, so alpha is changed only when a drawable is present.
            if (this.deleteLayout.getBackground() != null) {
                this.deleteLayout.getBackground().setAlpha(242);
            }
            if (this.deleteButton.getBackground() != null) {
                this.deleteButton.getBackground().setAlpha(178);
            }
            this.deleteButton.setOnClickListener(null);
            return;
        }
        this.deleteButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.delete_expression_bg));
        if (this.deleteLayout.getBackground() != null) {
            this.deleteLayout.getBackground().setAlpha(255);
        }
        if (this.deleteButton.getBackground() != null) {
            this.deleteButton.getBackground().setAlpha(255);
        }
        this.deleteButton.setClickable(true);
        this.deleteButton.setOnClickListener(this.activity);
    }

    public Button getDeleteButton() {
        return this.deleteButton;
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setNoNetworkRefreshListener(NoNetworkView.NetworkChangeListener listener) {
        this.noNetworkView.addNetworkChangeListener(listener);
    }

    /**
     * Passed straight to the label container, which decides when to call it.
     */
    public void setShowAddHotIconCallback(LabelViewContainer.ShowAddHotIconCallback callback) {
        this.labelContainer.setShowAddHotIconCallback(callback);
    }

    public void setTitleName(String title) {
        this.containerTitle.setText(title);
    }

    public void setContainerTitleVisible(boolean visible) {
        if (visible) {
            this.containerTitle.setVisibility(View.VISIBLE);
        } else {
            this.containerTitle.setVisibility(View.GONE);
        }
    }
}
