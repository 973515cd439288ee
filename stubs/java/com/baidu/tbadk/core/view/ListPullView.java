// Stand-in for the host's ListPullView: the pull header of a post list, the pull-to-refresh header
// under the name the live page uses; a pull (a tap here) calls its listener.
package com.baidu.tbadk.core.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;

public class ListPullView extends PullRefreshView {
    public ListPullView(TbPageContext<?> pageContext) {
        super(pageContext);
    }

    public void initView() {
        prepare();
    }

    public View getView() {
        return this;
    }

    public void onChangeSkinType(int skinType) {
        changeSkinType(skinType);
    }

    public void setOnRefreshListener(PullView.OnRefreshListener listener) {
        setListener(listener == null ? null : listener::onListPullRefresh);
    }
}
