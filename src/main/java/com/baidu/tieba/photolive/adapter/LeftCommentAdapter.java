/*
 * Binds left-side chat rows. It inflates the left layout into a LeftCommentViewHolder. For each
 * ChatMessageItem that has a post, it shows the shared bubble or gift content, the author's name,
 * a badge box, a host badge and a gender icon. The host badge depends on comparing each author id
 * with the id given to setHostId. The base hooks and the list callbacks all lead to
 * newLeftViewHolder and bindLeft, so every create and fill path runs the same code.
 */
package com.baidu.tieba.photolive.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.photolive.anchor.ChatMessageItem;
import com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivity;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;

@SuppressLint({"ResourceAsColor"})
public class LeftCommentAdapter extends CommentBaseAdapter {
    // Stays null until setHostId is called; while it is null, no row shows the host badge.
    private String mHostId;

    @Override
    protected View fillItemView(int position, View convertView, ViewGroup parent, Object data, CommentBaseAdapter.CommentViewHolder holder) {
        // The casts assume that only ChatMessageItem data and holders from newLeftViewHolder reach
        // this adapter.
        return bindLeft(position, convertView, parent, (ChatMessageItem) data, (LeftCommentViewHolder) holder);
    }

    @Override
    protected CommentBaseAdapter.CommentViewHolder newViewHolder(ViewGroup parent) {
        return newLeftViewHolder(parent);
    }

    @Override
    protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newLeftViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        return bindLeft(position, convertView, parent, (ChatMessageItem) data, (LeftCommentViewHolder) viewHolder);
    }

    protected LeftCommentAdapter(PhotoLiveCommentActivity act, BdUniqueId typeId) {
        super(act, typeId);
    }

    public void setHostId(String id) {
        this.mHostId = id;
    }

    protected LeftCommentViewHolder newLeftViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.photo_live_comment_left, parent, false);
        return new LeftCommentViewHolder(view);
    }

    protected View bindLeft(int position, View convertView, ViewGroup parent, ChatMessageItem messageItem, LeftCommentViewHolder viewHolder) {
        // Only the base hook runs here and its result is not used; bindLeft always returns
        // convertView.
        super.fillItemView(position, convertView, parent, messageItem, viewHolder);
        // Items without a post leave the recycled row as it was and are not marked shown.
        if (messageItem != null && messageItem.getPostData() != null) {
            bindUserInfo(position, parent, messageItem, viewHolder);
            bindClicks(viewHolder);
            bindMessage(viewHolder, messageItem);
            // The post is marked shown on every bind, including repeated binds of the same item.
            messageItem.getPostData().markShown();
        }
        return convertView;
    }

    private void bindUserInfo(int position, ViewGroup parent, ChatMessageItem item, LeftCommentViewHolder viewHolder) {
        int nameColor;
        PostData postData = item.getPostData();
        bindPost(viewHolder, postData, true);
        MetaData metaData = postData.getAuthor();
        // With no author, only the post content is bound; the name area is not touched.
        if (metaData != null) {
            viewHolder.userName.setText(metaData.getUserName());
            ArrayList iconTipList = metaData.getTShowInfo();
            // An empty or null badge list hides the box and colors the name cp_cont_b. Any badges
            // make the box visible and color the name cp_cont_f.
            if (iconTipList == null || iconTipList.isEmpty()) {
                viewHolder.userIconBox.setVisibility(View.GONE);
                nameColor = R.color.cp_cont_b;
            } else {
                viewHolder.userIconBox.setVisibility(View.VISIBLE);
                int iconWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.tbds14);
                // The badge sizes are read from the tbds14 and tbds6 dimensions on every bind.
                viewHolder.userIconBox.showIcons(iconTipList, 2, iconWidth, this.mContext.getResources().getDimensionPixelSize(R.dimen.tbds14), this.mContext.getResources().getDimensionPixelSize(R.dimen.tbds6));
                nameColor = R.color.cp_cont_f;
            }
            DrawableHelper.setViewTextColor(viewHolder.userName, nameColor, 1);
            String userId = metaData.getUserId();
            // The host badge shows only when the author id is non-empty and equal to mHostId. For
            // example, host id "42" with author id "42" shows it, while an empty author id hides
            // it.
            if (StringUtils.isNull(userId) || !userId.equals(this.mHostId)) {
                viewHolder.hostIcon.setVisibility(View.GONE);
            } else {
                DrawableHelper.setImageResource(viewHolder.hostIcon, R.drawable.ic_icon_room_host);
                viewHolder.hostIcon.setVisibility(View.VISIBLE);
            }
            // Gender 2 shows the female icon, 1 the male icon, and any other value hides the icon.
            if (metaData.getGender() == 2) {
                DrawableHelper.setImageResource(viewHolder.genderIcon, R.drawable.icon_pure_user_sex_female);
                viewHolder.genderIcon.setVisibility(View.VISIBLE);
            } else if (metaData.getGender() == 1) {
                DrawableHelper.setImageResource(viewHolder.genderIcon, R.drawable.icon_pure_user_sex_male);
                viewHolder.genderIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.genderIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bindClicks(LeftCommentViewHolder viewHolder) {
        // The name area is added to the base's clickable views, so tapping it reaches the same
        // listeners.
        bindListeners(viewHolder);
        viewHolder.userNameLayout.setOnClickListener(this.clickListener);
        viewHolder.userNameLayout.setOnLongClickListener(this.onLongClickListener);
    }

    private void bindMessage(LeftCommentViewHolder viewHolder, ChatMessageItem item) {
        bindTags(viewHolder, item.getPostData());
        // The name area also carries the post, so a listener can read it from that view as well.
        viewHolder.userNameLayout.setTag(item.getPostData());
    }
}
