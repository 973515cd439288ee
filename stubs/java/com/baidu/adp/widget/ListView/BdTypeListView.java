// Stand-in for the host framework's BdTypeListView: a BdListView whose rows come from the type
// adapter registered for each item's type.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.baidu.tbadk.core.view.ListPullView;
import com.baidu.tbadk.core.view.PbListView;

import java.util.List;

public class BdTypeListView extends BdListView {
    private final TypeListAdapter typeListAdapter = new TypeListAdapter(this);
    private ListPullView pullView;
    private PbListView nextPage;
    private boolean refreshDone = true;

    public BdTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdapters(List<TypeAdapter> adapters) {
        this.typeListAdapter.addAdapters(adapters);
        setAdapter(this.typeListAdapter);
    }

    public void setData(List<TypeItem> items) {
        this.typeListAdapter.setData(items);
    }

    public List<TypeItem> getData() {
        return this.typeListAdapter.getData();
    }

    /** The type adapter, which knows the list's header views. */
    @Override
    public ListAdapter getAdapter() {
        return this.typeListAdapter;
    }

    public void setPullRefresh(ListPullView pullView) {
        this.pullView = pullView;
    }

    public ListPullView getPullRefresh() {
        return this.pullView;
    }

    /** The "load more" footer, or none. */
    public void setNextPage(PbListView nextPage) {
        if (this.nextPage != null) {
            removeFooterView(this.nextPage.getView());
        }
        this.nextPage = nextPage;
        if (nextPage != null) {
            addFooterView(nextPage.getView());
        }
    }

    @Override
    public void completePullRefreshPostDelayed(long delayMillis) {
        this.refreshDone = false;
        postDelayed(() -> this.refreshDone = true, delayMillis);
    }

    public boolean isRefreshDone() {
        return this.refreshDone;
    }
}
