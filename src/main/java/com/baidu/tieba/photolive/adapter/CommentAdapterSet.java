/*
 * Wires up a chat-style comment list. At construction, two row adapters, one for left-side and one
 * for right-side messages, are registered on the typed list view. setData turns a page's post list
 * into typed items for that list view, and hands the thread author's user id to the left adapter
 * so it can badge the host. Click and long-click listeners are stored here and forwarded to both
 * adapters, which apply them to views only when rows are bound.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.View;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.adp.widget.ListView.TypeListAdapter;
import com.baidu.tieba.photolive.anchor.ChatMessageItem;
import com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivity;
import com.baidu.tieba.pb.data.PbData;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapterSet {
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener mOnClickListener;
    private BdTypeListView mListView;
    /**
     * Both adapters are passed to the list view together, in one addAdapters call.
     */
    private List<TypeAdapter> mAdapters = new ArrayList();
    private LeftCommentAdapter leftAdapter;
    private RightCommentAdapter rightAdapter;
    private PhotoLiveCommentActivity activity;

    public CommentAdapterSet(PhotoLiveCommentActivity act, BdTypeListView listView) {
        this.activity = act;
        this.mListView = listView;
        initAdapters(act, listView);
    }

    private void initAdapters(PhotoLiveCommentActivity act, BdTypeListView listView) {
        // Left and right rows are told apart only by these two ChatMessageItem type ids.
        this.leftAdapter = new LeftCommentAdapter(act, ChatMessageItem.TYPE_MSG_LEFT);
        this.rightAdapter = new RightCommentAdapter(act, ChatMessageItem.TYPE_MSG_RIGHT);
        this.mAdapters.add(this.leftAdapter);
        this.mAdapters.add(this.rightAdapter);
        listView.addAdapters(this.mAdapters);
    }

    public void setData(PbData data) {
        // Null data or a null post list leaves the list as it was. A missing thread or author only
        // skips the host id; the items are still set.
        if (data != null && data.getPostList() != null) {
            if (!(data.getThreadData() == null || data.getThreadData().getAuthor() == null)) {
                // The left adapter keeps this id and compares it with each post author's id while
                // binding. A later call with no author does not clear it.
                this.leftAdapter.setHostId(data.getThreadData().getAuthor().getUserId());
            }
            List<TypeItem> items = ChatMessageItem.createItems(data.getPostList());
            this.mListView.setData(items);
        }
    }

    public void notifyDataSetChanged() {
        // The refresh only happens when the list view's adapter is a TypeListAdapter; otherwise
        // this call does nothing.
        if (this.mListView.getAdapter() instanceof TypeListAdapter) {
            ((TypeListAdapter) this.mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Rows that are already bound keep the old listener until they are bound again, because
        // the adapters only attach listeners during a bind.
        this.mOnClickListener = listener;
        this.leftAdapter.setOnClickListener(listener);
        this.rightAdapter.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Same forwarding as for clicks; it takes effect on the next bind of each row.
        this.longClickListener = listener;
        this.leftAdapter.setOnLongClickListener(listener);
        this.rightAdapter.setOnLongClickListener(listener);
    }
}
