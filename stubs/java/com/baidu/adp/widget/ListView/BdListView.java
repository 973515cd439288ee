// Stand-in for the host framework's BdListView: a ListView with a pull-to-refresh header and a
// listener told when scrolling stops at the bottom.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.tbadk.core.view.PullRefreshView;

public class BdListView extends ListView {
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private PullRefreshView pullRefreshView;

    public BdListView(Context context) {
        super(context);
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    listener.onScrollToBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
