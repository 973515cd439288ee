// Stand-in for the host framework's BdListView: a ListView that tells when it is scrolled to its
// last row.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class BdListView extends ListView {
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private OnScrollListener scrollListener;
    private OnScrollToBottomListener scrollToBottomListener;
    private boolean atBottom;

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
}
