/*
 * Extends the shared chat-row holder with the left layout's name area, name text, host badge,
 * gender icon and badge box. Each view is looked up once from the inflated row, so the left layout
 * must provide these ids in addition to the shared ones.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tieba.pluginPhotoLive.R;

public class LeftCommentViewHolder extends CommentBaseAdapter.CommentViewHolder {
    public ImageView genderIcon;
    public ImageView hostIcon;
    public View userNameLayout;
    public TextView userName;
    public UserIconBox userIconBox;

    public LeftCommentViewHolder(View view) {
        super(view);
        this.userNameLayout = view.findViewById(R.id.user_name_layout);
        this.userName = (TextView) view.findViewById(R.id.user_name);
        this.hostIcon = (ImageView) view.findViewById(R.id.host_icon);
        this.genderIcon = (ImageView) view.findViewById(R.id.user_gender);
        this.userIconBox = (UserIconBox) view.findViewById(R.id.user_icon_box);
    }
}
