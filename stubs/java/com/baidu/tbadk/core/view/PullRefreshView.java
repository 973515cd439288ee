// Stand-in for the host's pull-to-refresh header: calls its listener when the list is pulled.
package com.baidu.tbadk.core.view;

import com.baidu.tbadk.TbPageContext;

public class PullRefreshView {
    public interface OnPullRefreshListener {
        void onListPullRefresh(boolean isEnd);
    }

    private OnPullRefreshListener listener;

    public PullRefreshView(TbPageContext<?> pageContext) {
    }

    public void prepare() {
    }

    public void setListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void changeSkinType(int skinType) {
    }

    /** The list was pulled down. */
    public void onPulled() {
        if (this.listener != null) {
            this.listener.onListPullRefresh(false);
        }
    }
}
