// Stand-in for the host framework's BdListView: a ListView with a pull-to-refresh view, a next-page
// footer and a scroll-to-bottom listener.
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

    private PullRefreshView pullRefreshView;

    public BdListView(Context context) {
        super(context);
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    listener.onScrollToBottom();
                }
            }
        });
    }
}
