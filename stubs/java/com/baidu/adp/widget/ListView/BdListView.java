// Stand-in for the host framework's BdListView: a ListView with a pull-to-refresh header, a next-page
// footer and a scroll-to-bottom listener told when a scroll ends at the last row.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.tbadk.core.view.PbListView;
import com.baidu.tbadk.core.view.PullRefreshView;

public class BdListView extends ListView {
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private OnScrollListener scrollListener;
    private OnScrollToBottomListener scrollToBottomListener;
    private PullRefreshView pullRefreshView;

    public BdListView(Context context) {
        super(context);
        super.setOnScrollListener(new BottomWatcher());
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new BottomWatcher());
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    /** Hands the scroll on, and tells when a scroll ends with the last row in view. */
    private class BottomWatcher implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
            if (scrollState == SCROLL_STATE_IDLE && scrollToBottomListener != null && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                scrollToBottomListener.onScrollToBottom();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public void setPullRefresh(PullRefreshView pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
        addHeaderView(pullRefreshView);
    }

    /** Shows the pull header refreshing. */
    public void startPullRefresh() {
        if (this.pullRefreshView != null) {
            this.pullRefreshView.setRefreshing(true);
        }
    }

    public void completePullRefreshPostDelayed(long delayMillis) {
        if (this.pullRefreshView != null) {
            postDelayed(() -> this.pullRefreshView.setRefreshing(false), delayMillis);
        }
    }

    public void setNextPage(PbListView nextPage) {
        addFooterView(nextPage);
    }
}
