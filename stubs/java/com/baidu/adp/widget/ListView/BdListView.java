// Stand-in for the host framework's BdListView: a ListView with a pull-to-refresh view, a next-page
// footer and a scroll-to-bottom listener that tells each time the last row comes into view.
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
    private boolean atBottom;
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

    /** Hands the scroll on, and tells each time the last row comes into view. */
    private class BottomWatcher implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            boolean bottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            if (bottom && !atBottom && scrollToBottomListener != null) {
                scrollToBottomListener.onScrollToBottom();
            }
            atBottom = bottom;
        }
    }

    public void setPullRefresh(PullRefreshView pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
    }

    /** Pulls the list down, as a user would. */
    public void startPullRefresh() {
        if (this.pullRefreshView != null) {
            this.pullRefreshView.onPulled();
        }
    }

    public void completePullRefreshPostDelayed(long delayMillis) {
    }

    public void setNextPage(PbListView nextPage) {
        addFooterView(nextPage);
    }
}
