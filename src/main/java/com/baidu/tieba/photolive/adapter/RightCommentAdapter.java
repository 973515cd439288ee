/*
 * Binds right-side chat rows. It inflates the right layout into a plain CommentViewHolder. For
 * each ChatMessageItem that has a post, it binds the content with right-side colors, attaches the
 * shared listeners and the PostData tags, then marks the post shown. Unlike left rows, these rows
 * show no name, badges or host icon.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tieba.photolive.anchor.ChatMessageItem;
import com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivity;
import com.baidu.tieba.pluginPhotoLive.R;

public class RightCommentAdapter extends CommentBaseAdapter<ChatMessageItem, CommentBaseAdapter.CommentViewHolder> {
    @Override
    protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        // The list callbacks go straight to newViewHolder and fillItemView, so those two overrides
        // decide everything this adapter draws.
        return fillItemView(position, convertView, parent, (ChatMessageItem) data, (CommentBaseAdapter.CommentViewHolder) viewHolder);
    }

    protected RightCommentAdapter(PhotoLiveCommentActivity act, BdUniqueId typeId) {
        super(act, typeId);
    }

    @Override
    protected CommentBaseAdapter.CommentViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.photo_live_comment_right, parent, false);
        return new CommentBaseAdapter.CommentViewHolder(view);
    }

    @Override
    protected View fillItemView(int position, View convertView, ViewGroup parent, ChatMessageItem data, CommentBaseAdapter.CommentViewHolder holder) {
        // Items without a post return the row unchanged and are not marked shown.
        if (data != null && data.getPostData() != null) {
            bindRight(position, parent, data, holder);
            bindClicks(holder);
            bindMessage(holder, data);
            data.getPostData().markShown();
        }
        return convertView;
    }

    private void bindRight(int position, ViewGroup parent, ChatMessageItem item, CommentBaseAdapter.CommentViewHolder viewHolder) {
        // Passing false selects the right-side text color and bubble in bindPost.
        bindPost(viewHolder, item.getPostData(), false);
    }

    private void bindClicks(CommentBaseAdapter.CommentViewHolder viewHolder) {
        bindListeners(viewHolder);
    }

    private void bindMessage(CommentBaseAdapter.CommentViewHolder viewHolder, ChatMessageItem item) {
        bindTags(viewHolder, item.getPostData());
    }
}
