/*
 * Shows a thread's main post as a header card that is filled at most once. bindData fills it only
 * after setCanShow(true) and only on its first successful call. That call loads the cover image,
 * trims the post's rich text to two lines of the width left on screen, and sets the title and
 * content line limits. The canShow and hasShown flags hold that state between calls.
 */
package com.baidu.tieba.photolive.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.coreExtra.view.PhotoLiveCardView;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.photolive.util.RichTextTruncator;
import com.baidu.tieba.tbadkCore.data.PostData;

public class PhotoLiveCardHolder {
    private TextView titleText;
    private View cardView;
    private TbRichTextView contentText;
    /**
     * Gate set by the owner; bindData does nothing while it is false.
     */
    private boolean canShow;
    /**
     * Set on the first successful bind, so every later bindData call returns false and leaves the
     * card as it is.
     */
    private boolean hasShown;
    private TbImageView coverImage;
    private TbPageContext<?> mPageContext;

    public PhotoLiveCardHolder(TbPageContext<?> tbPageContext, View view, View.OnClickListener onClickListener) {
        this.mPageContext = tbPageContext;
        this.cardView = view;
        this.coverImage = (TbImageView) view.findViewById(2131498032);
        this.titleText = (TextView) view.findViewById(2131493512);
        this.contentText = (TbRichTextView) view.findViewById(2131492951);
        this.cardView.setOnClickListener(onClickListener);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean bindData(ThreadData threadData, PostData postData) {
        // Returning false tells the caller nothing was shown; PhotoLiveCommentView only adds list
        // padding for the card when this returns true.
        if (!this.canShow || this.hasShown || threadData == null || postData == null) {
            return false;
        }
        this.hasShown = true;
        this.cardView.setVisibility(View.VISIBLE);
        this.coverImage.startLoad(threadData.getPhotoLiveCover(), 10, false);
        Activity pageActivity = this.mPageContext.getPageActivity();
        int textSize = ScreenUtils.getDimens(pageActivity, 2131165432);
        int emotionWidth = ScreenUtils.getDimens(pageActivity, 2131165275);
        int contentWidth = calcContentWidth(this.mPageContext.getPageActivity());
        // Trimming runs before the empty check and changes the post's rich text object, which is
        // later handed to contentText, so the text view gets the already trimmed content.
        RichTextTruncator.truncateRichText(pageActivity, postData.getRichText(), contentWidth, 2, textSize, emotionWidth, true);
        // With no content the title may use two lines; otherwise the title gets one line and the
        // content two.
        if (isTextEmpty(postData.getRichText())) {
            this.titleText.setMaxLines(2);
        } else {
            this.titleText.setMaxLines(1);
            this.contentText.setMaxLines(2);
            this.contentText.setHasMovementMethod(false);
            this.contentText.setText(postData.getRichText());
        }
        this.titleText.setText(PhotoLiveCardView.formatTitle(threadData.getTitle()));
        this.contentText.setTextColor(DrawableHelper.getColor(2131427992));
        SkinUtils.applySkin(this.mPageContext, this.cardView);
        return true;
    }

    private int calcContentWidth(Activity activity) {
        // The screen width in pixels minus two dimension resources gives the room the content text
        // may fill.
        return (ScreenUtils.getScreenMetrics(activity).widthPixels - ScreenUtils.getDimens(activity, 2131165256)) - ScreenUtils.getDimens(activity, 2131165410);
    }

    private boolean isTextEmpty(TbRichText tbRichText) {
        // A null text, a null data list and an empty list all count as empty.
        return tbRichText == null || tbRichText.getDataList() == null || tbRichText.getDataList().size() == 0;
    }

    public void setVisibility(final int visibility) {
        // The change is posted to the view's queue, so it runs on the UI thread after pending work
        // and may be requested from any thread.
        this.cardView.post(new Runnable() {
            @Override
            public void run() {
                PhotoLiveCardHolder.this.cardView.setVisibility(visibility);
            }
        });
    }

    public View getCardView() {
        return this.cardView;
    }

    public boolean getCanShow() {
        return this.canShow;
    }
}
