// Stand-in for the host framework's BdListView: a ListView that tells its listeners when a scroll
// ends at the top, when it reaches the bottom, and when the soft keyboard resizes it.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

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

    private OnScrollToBottomListener bottomListener;
    private OnScrollToTopListener topListener;
    private KeyboardStateListener keyboardListener;
    private boolean kybdsScrollBottom;
    private AbsListView.OnScrollListener ownScrollListener;
    private AbsListView.OnScrollListener userScrollListener;

    public BdListView(Context context) {
        this(context, null);
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (BdListView.this.userScrollListener != null) {
                    BdListView.this.userScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getFirstVisiblePosition() == 0 && BdListView.this.topListener != null) {
                    BdListView.this.topListener.onScrollToTop();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (BdListView.this.userScrollListener != null) {
                    BdListView.this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && BdListView.this.bottomListener != null) {
                    BdListView.this.bottomListener.onScrollToBottom();
                }
            }
        });
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.bottomListener = listener;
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

    public void completePullRefreshPostDelayed(long delayMillis) {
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

    /** The page's own scroll listener is told too; the list keeps its own for the top and bottom. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (this.ownScrollListener == null) {
            this.ownScrollListener = listener;
            super.setOnScrollListener(listener);
        } else {
            this.userScrollListener = listener;
        }
    }
}
