/*
 * Base class for the photo live floor adapters. It keeps the activity, the item action listener
 * and the flags that subclasses read while binding. Its fill hook draws nothing: it records the
 * current skin type and stores the parent as mListView, cast to ListView. Subclasses call it first
 * and return their own view.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;

public abstract class PhotoLiveBaseAdapter<T, V extends TypeHolder.ViewHolder> extends TypeAdapter<T, V> {
    protected PhotoLiveActivity activity;
    protected PhotoLiveListManager.ItemActionListener itemListener;
    protected ListView mListView;
    protected boolean mIsFromCDN = false;
    protected int mSkinType;
    /**
     * Starts as true; setUseAltLayout changes it for the binds that follow.
     */
    protected boolean useAltLayout = true;

    protected PhotoLiveBaseAdapter(PhotoLiveActivity act, BdUniqueId typeId) {
        super(act.getPageContext().getPageActivity(), typeId);
        this.activity = act;
    }

    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        this.mListView = (ListView) parent;
        return null;
    }

    public void setFromCDN(boolean isFrom) {
        this.mIsFromCDN = isFrom;
    }

    public void setItemListener(PhotoLiveListManager.ItemActionListener listener) {
        this.itemListener = listener;
    }

    public void setUseAltLayout(boolean useAltLayout) {
        this.useAltLayout = useAltLayout;
    }
}
