/*
 * Builds and controls the blacklist screen for BlackMembersListActivity. The screen has a
 * navigation bar with back and edit controls, a list backed by BlackMembersAdapter, the add_black
 * layout and an empty-state view. The constructor sets the activity's layout and then wires the
 * views in a fixed order. The activity receives the click events and calls back in to refresh the
 * list, switch between the list and the empty state, and reapply skins. The list parent and the
 * empty view are shown one at a time.
 */
package com.baidu.tieba.photolive.blacklist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tieba.pluginPhotoLive.R;

public class BlackMembersView extends BdBaseView {
    private BlackMembersAdapter adapter;
    private View backButton;
    private LinearLayout contentLayout;
    private FrameLayout blackListParent;
    private RelativeLayout addBlackLayout;
    private BlackMembersListActivity activity;
    private BdListView listView;
    private NavigationBar mNavigationBar;
    private NoDataView mNoDataView;
    private View rightView;
    private TextView rightText;
    private TextView relationText;

    public BlackMembersView(BlackMembersListActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        // The layout must be set before the init methods, which find their views in it.
        // initNavigationBar must run first, because the empty-state view is attached to the
        // contentLayout it finds.
        activity.setContentView(R.layout.live_black_members_activity);
        initNavigationBar(activity);
        initListAndNoData(activity);
    }

    private void initNavigationBar(BlackMembersListActivity activity) {
        this.contentLayout = (LinearLayout) activity.findViewById(R.id.container);
        this.mNavigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(activity.getPageContext().getString(R.string.live_black_members_title));
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // The back button and the right-hand edit control both report clicks to the activity,
        // acting as its View.OnClickListener.
        this.backButton.setOnClickListener(activity);
        this.rightView = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_hot_list_nav_right, activity);
        this.rightText = (TextView) this.mNavigationBar.findViewById(R.id.live_hot_list_nav_right_text);
        this.rightText.setText(activity.getPageContext().getString(R.string.edit));
        DrawableHelper.setViewTextColor(this.rightText, R.color.cp_link_tip_a_1, 1);
        this.rightView.setOnClickListener(activity);
    }

    public View getBackButton() {
        return this.backButton;
    }

    public View getRightView() {
        return this.rightView;
    }

    public TextView getRightText() {
        return this.rightText;
    }

    private void initListAndNoData(BlackMembersListActivity activity) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                BlackMembersView.this.activity.onEditClick();
            }
        };
        // The empty-state button calls the activity's onEditClick.
        NoDataViewFactory.ButtonOption buttonOption = NoDataViewFactory.ButtonOption.create(new NoDataViewFactory.ButtonItem(activity.getPageContext().getString(R.string.add_black), onClickListener));
        // The emotion image is used only when ScreenUtils reports that emotions are enabled.
        NoDataViewFactory.ImgType imgType = ScreenUtils.isEmotionEnabled() ? NoDataViewFactory.ImgType.EMOTION : NoDataViewFactory.ImgType.NODATA;
        // With no model, or when the model is not from photo live, the empty view gets the add
        // button. Otherwise it gets an image offset of the ds200 dimension and no button.
        if (activity.getModel() == null || !activity.getModel().isFromPhotoLive()) {
            this.mNoDataView = NoDataViewFactory.create(getPageContext().getPageActivity(), this.contentLayout, NoDataViewFactory.ImgOption.create(imgType), NoDataViewFactory.TextOption.create(null, activity.getPageContext().getString(R.string.black_members_empty_tip)), buttonOption);
        } else {
            this.mNoDataView = NoDataViewFactory.create(getPageContext().getPageActivity(), this.contentLayout, NoDataViewFactory.ImgOption.create(imgType, activity.getResources().getDimensionPixelOffset(R.dimen.ds200)), NoDataViewFactory.TextOption.create(null, activity.getPageContext().getString(R.string.black_members_empty_tip)), null);
        }
        this.listView = (BdListView) this.activity.findViewById(R.id.list_view);
        this.blackListParent = (FrameLayout) this.activity.findViewById(R.id.black_list_parent);
        this.adapter = new BlackMembersAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        this.addBlackLayout = (RelativeLayout) this.activity.findViewById(R.id.add_black);
        this.relationText = (TextView) this.activity.findViewById(R.id.relation_text);
        DrawableHelper.setViewTextColor(this.relationText, R.color.cp_cont_f, 1);
        DrawableHelper.setBackgroundResource(this.relationText, R.drawable.selector_memory_item);
        // The relation text is clickable, and the activity handles its clicks.
        this.relationText.setOnClickListener(this.activity);
    }

    /**
     * Skin type 1 means night mode. The navigation bar, the content tree, the empty view and the
     * add_black layout are each restyled.
     */
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.activity.getLayoutMode().onModeChanged(this.contentLayout);
        this.mNoDataView.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.activity.getLayoutMode().onModeChanged(this.addBlackLayout);
    }

    public void refreshList() {
        this.adapter.notifyDataSetChanged();
    }

    public BdListView getListView() {
        return this.listView;
    }

    public BlackMembersAdapter getAdapter() {
        return this.adapter;
    }

    public TextView getRelationText() {
        return this.relationText;
    }

    public LinearLayout getContentLayout() {
        return this.contentLayout;
    }

    /**
     * When shown outside a refresh, the empty view switches to the black_members_empty text and
     * drops its button; during a refresh it keeps its current text and button. The list parent is
     * hidden while the empty view is visible, and the reverse when show is false.
     */
    public void showNoData(boolean show, boolean refreshing) {
        if (show) {
            if (!refreshing) {
                this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(null, this.activity.getPageContext().getString(R.string.black_members_empty)));
                this.mNoDataView.setButtonOption(null);
            }
            this.blackListParent.setVisibility(View.GONE);
            this.mNoDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.blackListParent.setVisibility(View.VISIBLE);
        this.mNoDataView.setVisibility(View.GONE);
    }

    /**
     * Works like showNoData, except the given text becomes the empty view's first text argument,
     * next to the black_members_empty string.
     */
    public void showNoDataWithText(boolean show, boolean refreshing, String text) {
        if (show) {
            if (!refreshing) {
                this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(text, this.activity.getPageContext().getString(R.string.black_members_empty)));
                this.mNoDataView.setButtonOption(null);
            }
            this.blackListParent.setVisibility(View.GONE);
            this.mNoDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.blackListParent.setVisibility(View.VISIBLE);
        this.mNoDataView.setVisibility(View.GONE);
    }

    public FrameLayout getBlackListParent() {
        return this.blackListParent;
    }

    public RelativeLayout getAddBlackLayout() {
        return this.addBlackLayout;
    }
}
