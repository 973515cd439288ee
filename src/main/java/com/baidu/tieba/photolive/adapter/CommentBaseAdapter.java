/*
 * Base class for the chat-row adapters. It holds the listeners, binds a PostData to a shared row
 * holder, and routes the list's create and fill callbacks to newViewHolder and fillItemView, which
 * subclasses override. bindPost chooses between a gift row and a rich-text bubble, and colors the
 * bubble by side. bindListeners and bindTags put the same listeners and the same PostData on every
 * clickable view of a row, so a handler can read the post from whichever view was tapped.
 * CommentViewHolder looks up the shared child views once for each inflated row.
 */
package com.baidu.tieba.photolive.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivity;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;

@SuppressLint({"ResourceAsColor"})
public class CommentBaseAdapter<T, V extends CommentBaseAdapter.CommentViewHolder> extends TypeAdapter<T, V> {
    public PhotoLiveCommentActivity activity;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener onLongClickListener;

    // The base returns null. A subclass must override this to inflate its row, because
    // onCreateViewHolder passes this value to the list unchanged.
    protected V newViewHolder(ViewGroup parent) {
        return null;
    }

    protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        // These casts are unchecked: the list must only pass items of type T and holders created
        // by this adapter.
        return fillItemView(position, convertView, parent, (T) data, (V) viewHolder);
    }

    protected CommentBaseAdapter(PhotoLiveCommentActivity act, BdUniqueId typeId) {
        // The list adapter gets the page's activity as its context; the comment activity is kept
        // as well, for subclasses to use.
        super(act.getPageContext().getPageActivity(), typeId);
        this.activity = act;
    }

    // The base returns null; a subclass fills the row and returns the view to show.
    protected View fillItemView(int position, View convertView, ViewGroup parent, T data, V holder) {
        return null;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // This only stores the listener; views pick it up when bindListeners runs during a later
        // bind.
        this.clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    protected void bindPost(CommentViewHolder holder, PostData postData, boolean isLeft) {
        // The avatar load is skipped when the author is null or the portrait string is empty.
        if (!(postData.getAuthor() == null || StringUtils.isNull(postData.getAuthor().getPortrait()))) {
            holder.avatar.startLoad(postData.getAuthor().getPortrait(), 12, false);
        }
        TbRichText richText = postData.getRichText();
        // A gift post whose rich text has a null data list falls through to the plain text path
        // below.
        if (postData.isGiftPost() && richText.getDataList() != null) {
            // Gift posts show the gift image and its caption instead of the rich text; a recycled
            // row drops the previous gift's first.
            holder.giftImage.setImageDrawable(null);
            holder.giftText.setText(null);
            // Every text entry overwrites the caption, so when there are several text entries the
            // last one is shown.
            for (TbRichTextData data : (ArrayList<TbRichTextData>) (ArrayList) richText.getDataList()) {
                if (data.getType() == TbRichTextData.TYPE_IMAGE && data.getImageInfo() != null) {
                    holder.giftImage.startLoad(data.getImageInfo().getImageUrl(), 10, false);
                }
                if (data.getType() == TbRichTextData.TYPE_TEXT && data.getSpannableString() != null) {
                    holder.giftText.setText(data.getSpannableString());
                }
            }
            // A gift row hides the text bubble and shows the gift layout. The return keeps the
            // text-path colors and backgrounds below from being applied.
            holder.contentView.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.giftText.setTextColor(DrawableHelper.getColor(R.color.cp_btn_k));
            DrawableHelper.setViewTextColor(holder.contentView, R.color.cp_btn_k, 1);
            return;
        }
        // Visibility is set both ways here because a recycled holder may still be showing a gift
        // layout.
        holder.contentView.setText(richText);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.giftLayout.setVisibility(View.GONE);
        // isLeft picks the text color and background: left rows get cp_btn_k and the other_pl
        // bubble, right rows get cp_btn_p and the src_pl bubble. The link color is the same on
        // both sides.
        if (isLeft) {
            holder.contentView.setTextColor(DrawableHelper.getColor(R.color.cp_btn_k));
            holder.contentView.setLinkTextColor(DrawableHelper.getColor(R.color.cp_link_tip_en));
            DrawableHelper.setBackgroundResource(holder.contentView, R.drawable.selector_msg_text_bubble_other_pl);
            return;
        }
        holder.contentView.setTextColor(DrawableHelper.getColor(R.color.cp_btn_p));
        holder.contentView.setLinkTextColor(DrawableHelper.getColor(R.color.cp_link_tip_en));
        DrawableHelper.setBackgroundResource(holder.contentView, R.drawable.selector_msg_text_bubble_src_pl);
    }

    protected void bindListeners(CommentViewHolder holder) {
        // Avatar, bubble and gift layout all share one click listener and one long-click listener.
        // A null listener replaces whatever a recycled row had before.
        holder.avatar.setOnClickListener(this.clickListener);
        holder.contentView.setOnClickListener(this.clickListener);
        holder.giftLayout.setOnClickListener(this.clickListener);
        holder.avatar.setOnLongClickListener(this.onLongClickListener);
        holder.contentView.setOnLongClickListener(this.onLongClickListener);
        holder.giftLayout.setOnLongClickListener(this.onLongClickListener);
    }

    void bindTags(CommentViewHolder holder, PostData postData) {
        // Each clickable view carries the post as its tag so that a shared listener can tell which
        // post was hit. This runs on every bind, so a recycled row does not keep its old post.
        holder.avatar.setTag(postData);
        holder.contentView.setTag(postData);
        holder.giftLayout.setTag(postData);
    }

    // Child views are looked up once per inflated row. Every row layout used with this holder must
    // contain these ids, or the fields stay null.
    public static class CommentViewHolder extends TypeHolder.ViewHolder {
        public HeadImageView avatar;
        public TbRichTextView contentView;
        public ViewGroup giftLayout;
        public TbImageView giftImage;
        public TextView giftText;

        public CommentViewHolder(View view) {
            super(view);
            this.avatar = (HeadImageView) view.findViewById(R.id.avatar);
            this.contentView = (TbRichTextView) view.findViewById(R.id.comment_content);
            this.giftLayout = (ViewGroup) view.findViewById(R.id.gift_content_layout);
            this.giftImage = (TbImageView) view.findViewById(R.id.gift_image);
            this.giftText = (TextView) view.findViewById(R.id.gift_content);
        }
    }
}
