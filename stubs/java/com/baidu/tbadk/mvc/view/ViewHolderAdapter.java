// Stand-in for the host's mvc list adapter: holds the items; each row is a layout with its view
// holder (made by the holder class's (TbPageContext, View, ViewEventCenter) constructor), bound
// to the row's item.
package com.baidu.tbadk.mvc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.mvc.core.ViewEventCenter;

import java.util.List;

public abstract class ViewHolderAdapter<D, E, VH> extends BaseAdapter {
    private final TbPageContext<?> pageContext;
    private final ViewEventCenter eventCenter;
    private List<D> dataList;

    public ViewHolderAdapter(TbPageContext<?> pageContext, ViewEventCenter eventCenter) {
        this.pageContext = pageContext;
        this.eventCenter = eventCenter;
    }

    public List<D> getDataList() {
        return this.dataList;
    }

    public void setDataList(List<D> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < getCount() ? this.dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public View obtainView(View convertView, int position, Class<?> holderClass, int layoutId) {
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != holderClass) {
            View rootView = LayoutInflater.from(this.pageContext.getPageActivity()).inflate(layoutId, null);
            try {
                holder = (ViewHolder) holderClass.getConstructor(TbPageContext.class, View.class, ViewEventCenter.class)
                        .newInstance(this.pageContext, rootView, this.eventCenter);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            rootView.setTag(holder);
            holder.onChangeSkinType(this.pageContext, TbadkCoreApplication.getInst().getSkinType());
        }
        holder.bind(getItem(position));
        return holder.getRootView();
    }
}
