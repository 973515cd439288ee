/*
 * Builds and drives the photo-live list screen for its activity. The constructor inflates the
 * layout and wires a pull-to-refresh header, the list adapter and a load-more footer, then
 * prepares the empty-state view. The activity feeds data in through replaceData or setData. It
 * reports loads through showLoading and onLoadComplete, which toggle the activity's progress bar
 * and choose a toast. Delete requests open a confirm dialog whose tag carries the post's
 * identifiers back to the activity, which is the positive-button listener.
 */
package com.baidu.tieba.photolive.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.PhotoLiveCardData;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.coreExtra.view.PhotoLiveCardView;
import com.baidu.tieba.photolive.adapter.PhotoLiveListAdapter;
import com.baidu.tieba.photolive.photolive.PhotoLiveListActivity;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

import tbclient.ZhiBoInfoTW;

public class PhotoLiveListView {
    private PhotoLiveListActivity activity;
    private PhotoLiveListAdapter adapter;
    private NavigationBar navigationBar;
    private com.baidu.tbadk.core.view.NoDataView mNoDataView;
    private BdListView listView;
    private View mRootView;
    private NoNetworkView noNetworkView;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private com.baidu.tbadk.core.view.PullRefreshView pullRefreshView;
    private com.baidu.tbadk.core.dialog.ConfirmDialog moreDialog = null;

    /**
     * setContentView must run first, since every findViewById here reads the tree it installs.
     * initNoDataView comes last because it needs mRootView.
     */
    public PhotoLiveListView(PhotoLiveListActivity photoLiveListActivity) {
        this.activity = photoLiveListActivity;
        this.activity.setContentView(R.layout.photo_live_list_activity);
        this.mRootView = this.activity.findViewById(R.id.root_container_view);
        this.listView = (BdListView) this.activity.findViewById(R.id.photo_live_list);
        this.navigationBar = (NavigationBar) this.activity.findViewById(R.id.navigation_bar);
        this.navigationBar.setTitleText(2131692951);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.noNetworkView = (NoNetworkView) this.activity.findViewById(R.id.no_network);
        // Inflated with no parent, so the footer is attached only by the addFooterView call below.
        this.footerView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.photo_live_list_footer, null, false);
        this.footerText = (TextView) this.footerView.findViewById(R.id.live_footer_text);
        this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.live_footer_progress);
        DrawableHelper.setBackgroundResource(this.footerView, R.drawable.photo_live_foot_more_trans_selector);
        // The pull-refresh header is created here, but its listener arrives later through
        // setPullRefreshListener.
        this.pullRefreshView = new com.baidu.tbadk.core.view.PullRefreshView(photoLiveListActivity.getPageContext());
        this.listView.setPullRefresh(this.pullRefreshView);
        this.adapter = new PhotoLiveListAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        this.listView.addFooterView(this.footerView);
        initNoDataView();
    }

    public void setPullRefreshListener(com.baidu.tbadk.core.view.PullRefreshView.OnPullRefreshListener listener) {
        this.pullRefreshView.setListener(listener);
    }

    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.listView.setOnSrollToBottomListener(listener);
    }

    public BdListView getListView() {
        return this.listView;
    }

    public View getRootView() {
        return this.mRootView;
    }

    /**
     * Only skin type 1 switches the layout mode to night. Any other value turns night mode off
     * before the root tree is re-styled.
     */
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.mRootView);
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.pullRefreshView.changeSkinType(skinType);
    }

    public ProgressBar getProgressBar() {
        return this.footerProgress;
    }

    public TextView getFooterText() {
        return this.footerText;
    }

    public View getFooterView() {
        return this.footerView;
    }

    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Calls adapter.reset before handing over the list, which setData below does not do.
     */
    public void replaceData(List<ZhiBoInfoTW> list) {
        this.adapter.reset();
        this.adapter.setData(list);
    }

    public void setData(List<ZhiBoInfoTW> list) {
        this.adapter.setData(list);
    }

    public PhotoLiveListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Packs the delete request into a SparseArray tag that the activity reads back on confirm.
     * Keys 0, 4 and 5 hold the thread id, forum id and forum name, and are set only for non-null
     * card data. Keys 1, 2 and 3 always hold the delete type, list position and self-delete flag.
     */
    public void showDeletePostDialog(int deleteType, PhotoLiveCardData photoLiveCardData, int position, boolean selfDelete, int count) {
        SparseArray tag = new SparseArray();
        if (photoLiveCardData != null) {
            tag.put(0, photoLiveCardData.getThreadId());
            tag.put(4, photoLiveCardData.getForumId());
            tag.put(5, photoLiveCardData.getForumName());
        }
        tag.put(1, Integer.valueOf(deleteType));
        tag.put(2, Integer.valueOf(position));
        tag.put(3, Boolean.valueOf(selfDelete));
        // Delete type 0 gets a fixed message. Any other type formats post_del_confirm with count
        // as rendered by StringHelper.formatCount.
        String message = deleteType == 0 ? this.activity.getPageContext().getResources().getString(2131690964) : String.format(this.activity.getPageContext().getResources().getString(R.string.post_del_confirm), StringHelper.formatCount(count));
        // Every call builds a new dialog and replaces moreDialog. The positive button goes to the
        // activity, and the negative one only dismisses.
        this.moreDialog = new com.baidu.tbadk.core.dialog.ConfirmDialog(this.activity.getActivity());
        this.moreDialog.setMessage(message);
        this.moreDialog.setTag(tag);
        this.moreDialog.setPositiveButton(2131690986, this.activity);
        this.moreDialog.setNegativeButton(2131690985, new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onClick(com.baidu.tbadk.core.dialog.ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        this.moreDialog.setCancelable(true);
        this.moreDialog.create(this.activity.getPageContext());
        this.moreDialog.show();
    }

    /**
     * Always hides the activity progress bar. With needToast set, a network error shows the
     * generic network toast in preference to errorMessage. For example, isNetError true with a
     * non-null message shows only the network toast, and needToast false shows nothing.
     */
    public void onLoadComplete(int errorCode, boolean isNetError, String errorMessage, boolean needToast) {
        this.activity.hideProgressBar();
        if (isNetError && needToast) {
            this.activity.showToast(this.activity.getPageContext().getString(2131693794));
        } else if (errorMessage != null && needToast) {
            this.activity.showToast(errorMessage);
        }
    }

    public void showLoading() {
        this.activity.showProgressBar();
    }

    public void setCardClickListener(PhotoLiveCardView.OnPortraitClickListener listener) {
        this.adapter.setPortraitListener(listener);
    }

    public void setCardActionListener(PhotoLiveCardView.OnDeleteClickListener listener) {
        this.adapter.setDeleteListener(listener);
    }

    public void initNoDataView() {
        // Attached to mRootView with the emotion image and the empty-list tip, then styled at once
        // with the app's current skin type.
        this.mNoDataView = NoDataViewFactory.create(this.activity.getPageContext().getPageActivity(), this.mRootView, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.EMOTION), NoDataViewFactory.TextOption.create(null, this.activity.getPageContext().getString(R.string.no_photo_live_list_tips)), null);
        this.mNoDataView.onChangeSkinType(this.activity.getPageContext(), TbadkCoreApplication.getInst().getSkinType());
    }

    public void showNoDataView() {
        // Nothing in this class swaps them back.
        this.listView.setVisibility(View.GONE);
        this.mNoDataView.setVisibility(View.VISIBLE);
    }
}
