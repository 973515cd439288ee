/*
 * Backs the standalone hot list with a plain BaseAdapter over its own list of HotItems. getView
 * reuses or inflates a HotListItemView, binds the item with data-from 2, applies the current skin,
 * and then restyles items whose headline is unavailable.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem.HotItem;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends BaseAdapter {
    /**
     * Never null: setDatas replaces its contents rather than the list itself, so index lookups
     * stay valid between updates.
     */
    private List<HotItem> mDatas = new ArrayList();
    private TbPageContext<?> mPageContext;

    public Object getItem(int position) {
        return getDataAt(position);
    }

    public HotListAdapter(TbPageContext<?> tbPageContext) {
        this.mPageContext = tbPageContext;
    }

    /**
     * A null list is ignored and keeps the old rows, while an empty list clears them and still
     * notifies the list.
     */
    public void setDatas(List<HotItem> list) {
        if (list != null) {
            this.mDatas.clear();
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.mDatas.size();
    }

    /**
     * Returns null for positions outside 0..count-1 instead of throwing, which lets callers pass
     * positions shifted by header views.
     */
    public HotItem getDataAt(int position) {
        if (position < 0 || position >= this.mDatas.size()) {
            return null;
        }
        return this.mDatas.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this adapter, which holds because all
        // rows use the same layout.
        HotListItemView itemView = (HotListItemView) convertView;
        if (itemView == null) {
            itemView = (HotListItemView) LayoutInflater.from(this.mPageContext.getPageActivity()).inflate(R.layout.photo_live_hot_list_item, parent, false);
        }
        itemView.setItem(getDataAt(position));
        itemView.setDataFrom(2);
        SkinUtils.applySkin(this.mPageContext, itemView);
        // Only unavailable items get a new background and the cp_cont_r title color here;
        // available items receive no extra styling.
        applyItemStyle(itemView, this.mDatas.get(position));
        return itemView;
    }

    public void applyItemStyle(View view, Object item) {
        if (item instanceof HotItem) {
            boolean headlineUnavailable;
            // Unboxing requires liveInfo and isHeadlineAvailable to be non-null; 0 marks the
            // headline as unavailable.
            if (((HotItem) item).liveInfo.isHeadlineAvailable.intValue() == 0) {
                headlineUnavailable = true;
            } else {
                headlineUnavailable = false;
            }
            if (headlineUnavailable) {
                DrawableHelper.setBackgroundResource(view, 2131427947);
                if (view instanceof HotListItemView) {
                    DrawableHelper.setViewTextColor(((HotListItemView) view).getThreadTitleTextView(), R.color.cp_cont_r, 1);
                }
            }
        }
    }
}
