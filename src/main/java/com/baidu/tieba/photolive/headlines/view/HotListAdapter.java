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

/**
 * Keeps its own list, so the caller's list can change without affecting the rows shown.
 */
public class HotListAdapter extends BaseAdapter {
    private List<HotItem> mDatas = new ArrayList();
    private TbPageContext<?> mPageContext;

    public Object getItem(int i) {
        return getDataAt(i);
    }

    public HotListAdapter(TbPageContext<?> tbPageContext) {
        this.mPageContext = tbPageContext;
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the items are copied into
     * mDatas, which replaces its previous contents.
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
     * An out-of-range index returns null instead of throwing.
     */
    public HotItem getDataAt(int i) {
        if (i < 0 || i >= this.mDatas.size()) {
            return null;
        }
        return (HotItem) this.mDatas.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A reused row is assumed to be a HotListItemView. The style lookup below uses mDatas.get,
     * which throws on an index that getDataAt would accept as null.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotListItemView view2 = (HotListItemView) view;
        if (view2 == null) {
            view2 = (HotListItemView) LayoutInflater.from(this.mPageContext.getPageActivity()).inflate(R.layout.photo_live_hot_list_item, viewGroup, false);
        }
        view2.setItem(getDataAt(i));
        view2.setDataFrom(2);
        SkinUtils.applySkin(this.mPageContext, view2);
        applyItemStyle(view2, this.mDatas.get(i));
        return view2;
    }

    /**
     * Only rows whose headline availability is 0 get the alternate background and the cp_cont_r
     * title colour.
     */
    public void applyItemStyle(View view, Object obj) {
        if (obj instanceof HotItem) {
            boolean z;
            if (((HotItem) obj).liveInfo.isHeadlineAvailable.intValue() == 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                DrawableHelper.setBackgroundResource(view, 2131427947);
                if (view instanceof HotListItemView) {
                    DrawableHelper.setViewTextColor(((HotListItemView) view).getThreadTitleTextView(), R.color.cp_cont_r, 1);
                }
            }
        }
    }
}
