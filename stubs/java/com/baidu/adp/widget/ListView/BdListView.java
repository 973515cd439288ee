// Stand-in for the host framework's BdListView: a ListView with a pull-to-refresh header and a
// next-page footer that tells its listeners when a scroll ends at the top or at the last row, and when
// the soft keyboard resizes it.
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

    public interface OnScrollToTopListener {
        void onScrollToTop();
    }

    /** -3: the keyboard opened (the list shrank); -2: it closed. */
    public interface KeyboardStateListener {
        void onLoadStatusChanged(int state);
    }

    private OnScrollListener scrollListener;
    private OnScrollToBottomListener scrollToBottomListener;
    private OnScrollToTopListener topListener;
    private KeyboardStateListener keyboardListener;
    private boolean kybdsScrollBottom;
    private PullRefreshView pullRefreshView;

    public BdListView(Context context) {
        this(context, null);
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new EdgeWatcher());
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    public void setOnSrollToTopListener(OnScrollToTopListener listener) {
        this.topListener = listener;
    }

    public void setOnkbdStateListener(KeyboardStateListener listener) {
        this.keyboardListener = listener;
    }

    /** Whether the list jumps to its end when the keyboard opens. */
    public void setKybdsScrollBottom(boolean scrollBottom) {
        this.kybdsScrollBottom = scrollBottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0 && h != oldh) {
            if (h < oldh && this.kybdsScrollBottom) {
                setSelection(getCount() - 1);
            }
            if (this.keyboardListener != null) {
                this.keyboardListener.onLoadStatusChanged(h < oldh ? -3 : -2);
            }
        }
    }

    /** Hands the scroll on, and tells when a scroll ends with the first or the last row in view. */
    private class EdgeWatcher implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
            if (scrollState != SCROLL_STATE_IDLE || view.getCount() == 0) {
                return;
            }
            if (topListener != null && view.getFirstVisiblePosition() == 0) {
                topListener.onScrollToTop();
            }
            if (scrollToBottomListener != null && view.getLastVisiblePosition() == view.getCount() - 1) {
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
        addFooterView(nextPage.getView());
    }
}
