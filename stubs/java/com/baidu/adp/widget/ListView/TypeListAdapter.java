// Stand-in for the host framework's TypeListAdapter: hands each item to the adapter of its type.
package com.baidu.adp.widget.ListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class TypeListAdapter extends HeaderListAdapter {
    private final List<TypeAdapter> adapters = new ArrayList<>();
    private List<TypeItem> items;

    TypeListAdapter(ListView listView) {
        this.listView = listView;
    }

    void addAdapters(List<TypeAdapter> adapters) {
        this.adapters.addAll(adapters);
        for (TypeAdapter adapter : adapters) {
            adapter.listAdapter = this;
        }
    }

    void setData(List<TypeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    List<TypeItem> getData() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, this.adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < this.adapters.size(); i++) {
            if (this.adapters.get(i).getType() == this.items.get(position).getType()) {
                return i;
            }
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.adapters.get(getItemViewType(position)).getView(position, convertView, parent, this.items.get(position));
    }
}
