// Stand-in for the host's ListPullView: the pull header of a BdTypeListView; a pull calls its listener.
package com.baidu.tbadk.core.view;

import android.widget.ListView;

import com.baidu.adp.widget.ListView.BdTypeListView;

import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;

public class ListPullView extends PullView {
    private final TbPageContext<?> pageContext;
    private OnRefreshListener listener;
    private View view;

    public ListPullView(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void initView() {
        TextView text = new TextView(this.pageContext.getPageActivity());
        text.setText("下拉刷新");
        this.view = text;
    }

    public View getView() {
        return this.view;
    }

    public void onChangeSkinType(int skinType) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onPullRefresh() {
        if (this.listener != null) {
            this.listener.onListPullRefresh(true);
        }
    }
}
