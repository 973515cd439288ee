/*
 * Binds the floors of a photo live thread. Each PostData row gets its time, floor number, rich
 * content and reply count. When the current account is the host account, it also gets the last one
 * or two sub posts. A row's UI is rebuilt when the skin type differs from the one it last used.
 * The adapter is itself the click listener for the discuss and delete buttons. Each button's tag
 * is its label, and the label's tag is the row position; onClick uses these to find the post and
 * the visible row before calling the item listener. On API 14 to 16, hardware rendering of the
 * list may be switched off, at most once per adapter.
 */
package com.baidu.tieba.photolive.adapter;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.view.ClickableSpanMovementMethod;

import java.util.List;

public class PhotoLiveAdapter extends PhotoLiveBaseAdapter implements View.OnClickListener {
    /**
     * This account is compared with the current login in isHost. While it is null, no one counts
     * as host.
     */
    private String hostAccount;
    private boolean hostOnlyVisible;
    /**
     * Fixed at construction from the running SDK version.
     */
    private final boolean isApi14To16;
    private View.OnClickListener mCommonClickListener = null;
    private TbRichTextView.OnImageClickListener imageClickListener = null;
    /**
     * When true, the delete button shows for every user, whatever the host state.
     */
    private boolean forceFloorVisible = false;
    /**
     * This value is passed to each new PhotoLiveViewHolder, so changing it only affects rows
     * inflated afterwards.
     */
    private int viewType = 0;
    private View.OnLongClickListener longClickListener = null;
    private int tbds6 = ScreenUtils.getDimens(this.mContext, R.dimen.tbds6);
    private int textSize = TbConfig.getContentSizeOfLzl();
    private boolean unusedFlag = false;
    /**
     * Once this is set, rich text is bound with false as the second argument, just as on other API
     * levels.
     */
    private boolean gpuClosed = false;

    protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        return bindItem(position, convertView, parent, (PostData) data, (PhotoLiveViewHolder) viewHolder);
    }

    protected PhotoLiveAdapter(PhotoLiveActivity act, BdUniqueId typeId) {
        super(act, typeId);
        // True for SDK levels 14 through 16 inclusive.
        this.isApi14To16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void onClick(View v) {
        // Only views whose tag is a TextView are handled. bindTags sets each button's tag to its
        // label, and the label's tag to the row position.
        if (this.itemListener != null && v != null) {
            v.getId();
            Object tag = v.getTag();
            if (tag instanceof TextView) {
                TextView view = (TextView) tag;
                // The label's id is passed on as the action id, which lets the listener tell
                // discuss from delete.
                int id = view.getId();
                if (view != null && (view.getTag() instanceof Integer)) {
                    int position = ((Integer) view.getTag()).intValue();
                    Object data = getItem(position);
                    if (data instanceof PostData) {
                        PostData post = (PostData) data;
                        // Converts the adapter position to a child index in the on-screen list by
                        // adding the header count and subtracting the first visible position. For
                        // example, position 5 with one header and first visible position 3 gives
                        // child 3. A row that is off screen gives null.
                        View rootView = this.mListView.getChildAt(position + this.mListView.getHeaderViewsCount() - this.mListView.getFirstVisiblePosition());
                        this.itemListener.onAction(id, position, view, rootView, post);
                    }
                }
            }
        }
    }

    protected PhotoLiveViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.photo_live_item, parent, false);
        PhotoLiveViewHolder viewHolder = new PhotoLiveViewHolder(view, this.viewType);
        // Each holder receives the viewType current at inflation time and the activity.
        viewHolder.bindActivity(this.activity);
        return viewHolder;
    }

    protected View bindItem(int position, View convertView, ViewGroup parent, PostData data, PhotoLiveViewHolder viewHolder) {
        // The base fill records the skin type and stores the parent as mListView, which onClick
        // reads later.
        super.onFillViewHolder(position, convertView, parent, data, viewHolder);
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        // A holder rebuilds its UI only when the app's skin type differs from the one it last drew
        // with.
        if (viewHolder.mSkinType != skinType) {
            viewHolder.initUI();
            viewHolder.mSkinType = skinType;
        }
        bindTags(viewHolder, position);
        bindClickListeners(viewHolder);
        PostData post = (PostData) getItem(position);
        // The reply count is read from data directly, so data must not be null here. The rest of
        // the binding uses the item looked up at this position and is skipped when that item is
        // null.
        bindReplyCount(viewHolder, data);
        if (post != null) {
            post.markShown();
            bindPostInfo(viewHolder, post, convertView, position);
        }
        // On API 14-16 hardware rendering of the list is turned off once, when such content shows up
        if (!this.gpuClosed && this.isApi14To16 && viewHolder != null && viewHolder.contentView.needCloseGpu()) {
            // gpuClosed is set only when a list is found, so a null list lets a later bind try
            // again.
            ListView listView = this.activity.getPageContext().getOrignalPage().getListView();
            if (listView != null) {
                this.gpuClosed = true;
                CompatibleUtile.getInstance().closeViewGpu(listView);
            }
        }
        return convertView;
    }

    private void bindTags(PhotoLiveViewHolder viewHolder, int position) {
        // A null holder or a negative position leaves the tags as they were.
        if (viewHolder != null && position >= 0) {
            viewHolder.discussView.setTag(viewHolder.discussText);
            viewHolder.discussText.setTag(Integer.valueOf(position));
            viewHolder.hostDeleteView.setTag(viewHolder.hostDeleteText);
            viewHolder.hostDeleteText.setTag(Integer.valueOf(position));
        }
    }

    private void bindPostInfo(PhotoLiveViewHolder viewHolder, PostData post, View convertView, int position) {
        if (viewHolder != null && post != null) {
            viewHolder.timeText.setText(StringHelper.getFormatTime(post.getTime()));
            // floor_num is a format string that receives the floor number.
            viewHolder.titleText.setText(String.format(TbadkCoreApplication.getInst().getResources().getString(R.string.floor_num), Integer.valueOf(post.getFloorNum())));
            viewHolder.contentView.setIsFromCDN(this.mIsFromCDN);
            // useAltLayout selects a transparent default background; otherwise a fixed resource id
            // is used.
            if (this.useAltLayout) {
                viewHolder.contentView.getLayoutStrategy().setDefaultBgResource(R.drawable.transparent_bg_drawable);
            } else {
                viewHolder.contentView.getLayoutStrategy().setDefaultBgResource(2130840067);
            }
            TbRichText richText = post.getRichText();
            bindRichText(viewHolder.contentView, richText);
            // Both the content view and the row carry the post, so the common listener can read it
            // from either one.
            viewHolder.contentView.setTag(post);
            viewHolder.itemView.setTag(post);
            // The delete button's visibility is decided by canShowFloor on every bind.
            viewHolder.hostDeleteView.setVisibility(canShowFloor() ? View.VISIBLE : View.GONE);
            viewHolder.setItemInfo(post.getFloorNum(), position);
            bindSubPosts(viewHolder, post.getSubPosts());
        }
    }

    private void bindRichText(TbRichTextView textView, TbRichText richText) {
        textView.setIsFromCDN(this.mIsFromCDN);
        // The second argument is true only on API 14 to 16, and only while hardware rendering has
        // not been turned off.
        if (this.gpuClosed || !this.isApi14To16) {
            textView.setRichText(richText, false);
        } else {
            textView.setRichText(richText, true);
        }
    }

    // The host sees the last one or two sub posts under the item
    private void bindSubPosts(PhotoLiveViewHolder viewHolder, List<PostData> subPostList) {
        if (isHost() && subPostList != null && !subPostList.isEmpty()) {
            int size = subPostList.size();
            // Picks where the last two entries start. With size 1, index is 0 and only the first
            // slot is filled. With size 3, index is 1 and entries 1 and 2 are shown.
            int index = size < 2 ? size - 1 : size - 2;
            PostData sub1 = subPostList.get(index);
            viewHolder.subLayout.setVisibility(View.VISIBLE);
            viewHolder.firstSubLayout.setVisibility(View.VISIBLE);
            TbRichText richText1 = subPostList.get(index).getRichText();
            bindRichText(viewHolder.firstSubView, richText1);
            bindUserName(sub1.getAuthor(), viewHolder.firstAuthorName);
            // index equals size - 2 only when there are at least two sub posts; the second slot
            // then shows the last one.
            if (index == size - 2) {
                viewHolder.secondSubLayout.setVisibility(View.VISIBLE);
                PostData sub2 = subPostList.get(index + 1);
                TbRichText richText2 = sub2.getRichText();
                bindRichText(viewHolder.secondSubView, richText2);
                bindUserName(sub2.getAuthor(), viewHolder.secondAuthorName);
                return;
            }
            viewHolder.secondSubLayout.setVisibility(View.GONE);
            return;
        }
        // For a non-host, or when there are no sub posts, all three layouts are hidden so a
        // recycled row drops its earlier sub posts.
        viewHolder.subLayout.setVisibility(View.GONE);
        viewHolder.firstSubLayout.setVisibility(View.GONE);
        viewHolder.secondSubLayout.setVisibility(View.GONE);
    }

    private void bindUserName(MetaData data, TextView nameView) {
        if (data != null && nameView != null) {
            // A full-width colon is appended to the display name. The click span covers the whole
            // text, colon included, and carries the user name and id.
            String name = data.getName_show() + "\uff1a";
            SpannableString nameSpan = new SpannableString(name);
            nameSpan.setSpan(new PostData.UserNameClickSpan(this.mContext, data.getUserName(), data.getUserId()), 0, nameSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameView.setText(nameSpan);
            // The movement method is what lets the span receive taps in this TextView.
            nameView.setMovementMethod(ClickableSpanMovementMethod.getInstance());
        }
    }

    private boolean isHost() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // A null current account is never the host.
        return account != null && account.equals(this.hostAccount);
    }

    private boolean canShowFloor() {
        return (isHost() && this.hostOnlyVisible) || this.forceFloorVisible;
    }

    private void bindClickListeners(PhotoLiveViewHolder viewHolder) {
        if (viewHolder != null) {
            viewHolder.contentView.setOnImageClickListener(this.imageClickListener);
            viewHolder.contentView.setOnLongClickListener(this.longClickListener);
            viewHolder.contentView.setOnClickListener(this.mCommonClickListener);
            // The discuss and delete buttons go to onClick here, while the content and the row go
            // to the common listener.
            viewHolder.discussView.setOnClickListener(this);
            viewHolder.hostDeleteView.setOnClickListener(this);
            viewHolder.itemView.setOnClickListener(this.mCommonClickListener);
        }
    }

    public void bindReplyCount(PhotoLiveViewHolder viewHolder, PostData postData) {
        int replyNum = postData.getReplyNum();
        // Zero or negative reply counts show the discuss label; any other count is shown
        // formatted.
        if (replyNum <= 0) {
            viewHolder.discussText.setText(R.string.discuss);
        } else {
            viewHolder.discussText.setText(StringHelper.formatNumber(replyNum));
        }
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    @Override
    public void setFromCDN(boolean isFromCDN) {
        // Does the same as the base setter.
        this.mIsFromCDN = isFromCDN;
    }

    public void setCommonClickListener(View.OnClickListener listener) {
        this.mCommonClickListener = listener;
    }

    public void setOnImageClickListener(TbRichTextView.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setHostAccount(String account) {
        this.hostAccount = account;
    }

    public void setHostOnlyVisible(boolean value) {
        this.hostOnlyVisible = value;
    }

    public void setForceFloorVisible(boolean value) {
        this.forceFloorVisible = value;
    }
}
