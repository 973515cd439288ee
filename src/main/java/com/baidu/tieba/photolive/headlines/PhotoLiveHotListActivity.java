/*
 * Screen that lists hot photo-live threads, with pull-to-refresh and paging when the list scrolls
 * to its bottom. onCreate builds the HotListView first and the model second, because initData
 * needs the view for its loading indicator. The model takes the thread and forum ids from saved
 * state if there is any, otherwise from the Intent, and then loads the first page. Every reply
 * reaches the callback. On success the model's full list is turned into hot items; on failure a
 * toast appears, plus a retry view when nothing is listed. Tapping a row opens that live thread
 * and logs a statistic.
 */
package com.baidu.tieba.photolive.headlines;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tieba.photolive.headlines.view.HotListView;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

import protobuf.ZhiBoInfoTW;

public class PhotoLiveHotListActivity extends BaseActivity<PhotoLiveHotListActivity> {
    private PhotoLiveHotListModel model;

    private HotListView view;

    private PhotoLiveHotListModel.HotListCallback callback = new PhotoLiveHotListModel.HotListCallback() {
        @Override
        public void onResult(boolean isSuccess, String errorMsg, List<ZhiBoInfoTW> hotLiveList) {
            // The loading view is hidden on both outcomes before the list is updated.
            hideLoadingView(view.getListContentLayout());
            if (isSuccess) {
                // The model passes its whole accumulated list, so the view is replaced with the
                // full set after both refresh and more-loading.
                view.setHotListData(HeadlineItemBuilder.toHotItems(hotLiveList));
            } else {
                showToast(errorMsg);
                // Rows already shown are kept after a failed load; the retry view appears only
                // when the list is empty.
                if (!view.hasItems()) {
                    showNetRefreshView(view.getListContentLayout(), getResources().getString(R.string.photo_live_hot_list_fail));
                }
            }
            // Ends the pull-to-refresh indicator whether or not the load succeeded.
            view.completeRefresh();
        }
    };

    /*
     * 后退按钮的监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishes only when the clicked view is the list view's back button.
            if (v == view.getBackButton()) {
                finish();
            }
        }
    };

    private PullRefreshView.OnPullRefreshListener refreshListener = new PullRefreshView.OnPullRefreshListener() {
        public void onListPullRefresh(boolean isEnd) {
            // The result is ignored, so a pull made while another load is pending sends nothing.
            model.loadFirstPage();
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The field view is named through the outer class because the parameter named view
            // hides it.
            HeadlineItem.HotItem hotItem = PhotoLiveHotListActivity.this.view.getHotItem(position);
            // Rows without a liveInfo do nothing when tapped.
            if (null != hotItem && null != hotItem.liveInfo) {
                PhotoLiveActivityConfig config =
                        new PhotoLiveActivityConfig.Builder(getPageContext().getPageActivity(), String.valueOf(hotItem.liveInfo.threadId))
                                .build();
                sendMessage(new CustomMessage<>(2002001, config));
                TiebaStatic.log(new StatisticItem("c10188").param("fid", String.valueOf(hotItem.liveInfo.forumId)));
            }
        }
    };

    private BdListView.OnScrollToBottomListener mOnScrollToBottomListener = new BdListView.OnScrollToBottomListener() {
        public void onScrollToBottom() {
            // The next-page indicator is shown only when the model actually sent a request;
            // loadMore returns false while a load is pending.
            if (model.loadMore()) {
                view.showNextPageLoading();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which uses the view created here.
        initView();
        initData(savedInstanceState);
        adjustResizeForSoftInput();
    }

    private void initData(Bundle savedInstanceState) {
        model = new PhotoLiveHotListModel(this);
        model.setCallback(callback);
        if (savedInstanceState != null) {
            model.initWithBundle(savedInstanceState);
        } else {
            model.initWithIntent(getIntent());
        }
        // The loading view covers the list until the callback hides it.
        showLoadingView(view.getListContentLayout());
        model.loadFirstPage();
    }

    private void initView() {
        view = new HotListView(this);
        view.setPullListener(refreshListener);
        view.setOnItemClickListener(mOnItemClickListener);
        view.setOnScrollToBottomListener(mOnScrollToBottomListener);
    }

    protected void onNetRefreshButtonClicked() {
        // Replaces the retry view with the loading view, then asks for the first page again.
        hideNetRefreshView(view.getListContentLayout());
        showLoadingView(view.getListContentLayout());
        model.loadFirstPage();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        view.onChangeSkinType(skinType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the thread and forum ids, so a recreated screen requests the same list.
        model.saveToBundle(outState);
    }
}
