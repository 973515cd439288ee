/*
 * Builds the hot-list screen: inflated layout, back button and a BdListView backed by
 * HotListAdapter. The pull-refresh header and the next-page footer are created lazily on the first
 * non-empty data, not in initView. The expected paging order is showNextPageLoading, then
 * setHotListData with the whole list, then completeRefresh. The loadingMore flag links these
 * calls, so a page load can be told apart from a refresh when setting the footer's no-more-data
 * text.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.PbListView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tieba.photolive.headlines.PhotoLiveHotListActivity;
import com.baidu.tieba.photolive.headlines.HeadlineItem.HotItem;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

public class HotListView {
    private HotListAdapter adapter;
    private View backButton;
    private PhotoLiveHotListActivity activity;
    private Context mContext = null;
    private PullRefreshView mPullView;
    /**
     * Kept so it can be attached to the header once setHotListData creates it; setPullListener
     * also updates a header that already exists.
     */
    private PullRefreshView.OnPullRefreshListener pullListener;
    /**
     * True between showNextPageLoading and completeRefresh, marking the pending data as a next
     * page rather than a refresh.
     */
    private boolean loadingMore;
    private View listContentLayout;
    private BdListView listView;
    private PbListView nextPageView = null;
    private NavigationBar navigationBar;
    private View rootView;

    public HotListView(PhotoLiveHotListActivity photoLiveHotListActivity) {
        this.activity = photoLiveHotListActivity;
        initView();
    }

    private void initView() {
        this.mContext = this.activity.getPageContext().getPageActivity();
        this.rootView = LayoutInflater.from(this.mContext).inflate(R.layout.photo_live_hot_list_activity, null);
        this.activity.setContentView(this.rootView);
        this.navigationBar = (NavigationBar) this.rootView.findViewById(R.id.photo_live_navi);
        this.backButton = this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, this.activity.backClickListener);
        this.navigationBar.setTitleText(R.string.photo_live_hot_list_title);
        this.listContentLayout = this.rootView.findViewById(R.id.list_content_layout);
        this.listView = (BdListView) this.listContentLayout.findViewById(2131493697);
        this.adapter = new HotListAdapter(this.activity.getPageContext());
        this.listView.setAdapter(this.adapter);
    }

    public void setHotListData(List<HotItem> list) {
        if (list != null && list.size() != 0) {
            // Both the header and the footer are created once, on the first non-empty list; an
            // empty or null list leaves the view without them and changes nothing.
            if (this.mPullView == null) {
                this.mPullView = new PullRefreshView(this.activity.getPageContext());
                this.mPullView.prepare();
                this.mPullView.setListener(this.pullListener);
                this.listView.setPullRefresh(this.mPullView);
                // The header receives the app's current skin only when it is created, since
                // onChangeSkinType re-skins just the navigation bar.
                this.mPullView.changeSkinType(TbadkCoreApplication.getInst().getSkinType());
            }
            if (this.nextPageView == null) {
                this.nextPageView = new PbListView(this.activity.getPageContext().getPageActivity());
                this.listView.setNextPage(this.nextPageView);
            }
            // A next page that leaves the item count unchanged means there is no more data; a
            // refresh clears that text.
            this.nextPageView.setText(this.loadingMore && list.size() == this.adapter.getCount() ? this.mContext.getString(R.string.no_more_data) : "");
            // This must come after the size check above, which compares against the old count.
            this.adapter.setDatas(list);
        }
    }

    /**
     * Must only be called after setHotListData has received a non-empty list, because the footer
     * is created there.
     */
    public void showNextPageLoading() {
        this.loadingMore = true;
        this.nextPageView.startLoadData();
    }

    /**
     * The footer stops loading at once, while the pull-refresh header closes after 2000 ms.
     * Called after the response's data is set.
     */
    public void completeRefresh() {
        // Cleared here so the next setHotListData counts as a refresh, not a page load.
        this.loadingMore = false;
        if (this.nextPageView != null) {
            this.nextPageView.endLoadData();
        }
        this.listView.completePullRefreshPostDelayed(2000L);
    }

    /**
     * Only the navigation bar follows later skin changes.
     */
    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    /**
     * Can be called before the header exists; the stored listener is attached when setHotListData
     * creates it.
     */
    public void setPullListener(PullRefreshView.OnPullRefreshListener listener) {
        this.pullListener = listener;
        if (this.mPullView != null) {
            this.mPullView.setListener(this.pullListener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.listView.setOnItemClickListener(onItemClickListener);
    }

    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.listView.setOnSrollToBottomListener(listener);
    }

    /**
     * position is a list position, which counts the pull-refresh header.
     */
    public HotItem getHotItem(int position) {
        // Example: with only the pull-refresh header added, list position 1 maps to item 0; header
        // positions give null through getDataAt.
        return this.adapter.getDataAt(position - this.listView.getHeaderViewsCount());
    }

    /**
     * False both before any data and when no adapter exists.
     */
    public boolean hasItems() {
        return this.adapter != null && this.adapter.getCount() > 0;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public View getListContentLayout() {
        return this.listContentLayout;
    }
}
