// Stand-in for the host's PullView: the pull-to-refresh header of a list.
package com.baidu.tbadk.core.view;

public class PullView {
    public interface OnRefreshListener {
        void onListPullRefresh(boolean isPullDown);
    }
}
