// Stand-in for the host's pull-to-refresh header: a row over the list; pulling it (a tap here)
// asks its listener to refresh, and it says so while refreshing.
package com.baidu.tbadk.core.view;

import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class PullRefreshView extends TextView {
    public interface OnPullRefreshListener {
        void onListPullRefresh(boolean isAuto);
    }

    private OnPullRefreshListener listener;

    public PullRefreshView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
        setPadding(0, 16, 0, 16);
        setRefreshing(false);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onListPullRefresh(false);
            }
        });
    }

    public void prepare() {
    }

    public void setListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新…" : "下拉刷新");
    }

    public void changeSkinType(int skinType) {
    }
}
