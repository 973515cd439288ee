// Stand-in for the host's HeaderListAdapter: a list adapter that knows the list's header views.
package com.baidu.adp.widget.ListView;

import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class HeaderListAdapter extends BaseAdapter {
    protected ListView listView;

    public int getHeadersCount() {
        return this.listView == null ? 0 : this.listView.getHeaderViewsCount();
    }
}
