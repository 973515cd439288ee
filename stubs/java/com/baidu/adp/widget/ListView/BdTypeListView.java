// Stand-in for the host framework's BdTypeListView: a BdListView whose rows come from the type
// adapter registered for each item's type.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class BdTypeListView extends BdListView {
    private final TypeListAdapter typeListAdapter = new TypeListAdapter();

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
}
