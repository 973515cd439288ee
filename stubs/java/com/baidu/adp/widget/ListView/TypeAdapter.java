// Stand-in for the host framework's TypeAdapter: makes and fills the rows of one item type,
// keeping each row's holder as its tag.
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

public abstract class TypeAdapter<T, V extends TypeHolder.ViewHolder> {
    protected Context mContext;
    private final BdUniqueId type;
    TypeListAdapter listAdapter;

    public TypeAdapter(Context context, BdUniqueId type) {
        this.mContext = context;
        this.type = type;
    }

    public BdUniqueId getType() {
        return this.type;
    }

    protected abstract TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder);

    View getView(int position, View convertView, ViewGroup parent, Object data) {
        TypeHolder.ViewHolder holder = convertView != null && convertView.getTag() instanceof TypeHolder.ViewHolder ? (TypeHolder.ViewHolder) convertView.getTag() : onCreateViewHolder(parent);
        onFillViewHolder(position, holder.getView(), parent, data, holder);
        return holder.getView();
    }

    /** The list's item at the position. */
    public Object getItem(int position) {
        return this.listAdapter == null ? null : this.listAdapter.getItem(position);
    }

    public static class ViewHolder extends TypeHolder.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
