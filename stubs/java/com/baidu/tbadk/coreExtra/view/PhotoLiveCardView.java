// Stand-in for the host's live-thread card: the author's portrait and name, the title, the content
// and a delete button (shown when a delete listener is set); the portrait and the delete button
// carry the card's data as their tag.
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.PhotoLiveCardData;
import com.baidu.tbadk.core.view.HeadImageView;

public class PhotoLiveCardView extends LinearLayout {
    public interface OnPortraitClickListener {
        void onPortraitClick(android.view.View view);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(android.view.View view);
    }

    private final HeadImageView portrait;
    private final TextView name;
    private final TextView title;
    private final TextView content;
    private final TextView deleteButton;

    public PhotoLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.portrait = new HeadImageView(context);
        this.name = new TextView(context);
        this.title = new TextView(context);
        this.content = new TextView(context);
        this.deleteButton = new TextView(context);
        this.deleteButton.setText("删除");
        this.deleteButton.setVisibility(GONE);
        addView(this.portrait, new LayoutParams(48, 48));
        addView(this.name);
        addView(this.title);
        addView(this.content);
        addView(this.deleteButton);
    }

    public static String formatTitle(String title) {
        return title == null ? "" : title;
    }

    public void setData(PhotoLiveCardData data) {
        this.portrait.setTag(data);
        this.deleteButton.setTag(data);
        this.name.setText(data.getAuthorName());
        this.title.setText(data.getTitle());
        this.content.setText(data.getContent());
    }

    public void setPortraitClicklistener(OnPortraitClickListener listener) {
        this.portrait.setOnClickListener(listener == null ? null : listener::onPortraitClick);
    }

    public void setDeleteButtonClickListener(OnDeleteClickListener listener) {
        this.deleteButton.setVisibility(listener == null ? GONE : VISIBLE);
        this.deleteButton.setOnClickListener(listener == null ? null : listener::onDeleteClick);
    }

    public void setShowHead(boolean show) {
        this.portrait.setVisibility(show ? VISIBLE : GONE);
        this.name.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowTitle(boolean show) {
        this.title.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowContent(boolean show) {
        this.content.setVisibility(show ? VISIBLE : GONE);
    }

    // The parts below (grey state, padding, icons, bottom bar, cover, images, labels, styles) are
    // not drawn by this stand-in.
    public void setAllowGreyState(boolean allow) {
    }

    public void setHeadPaddingTop(int dimenId) {
    }

    public void setShowLiveIcon(boolean show) {
    }

    public void setShowBottom(boolean show) {
    }

    public void setShowRefreshTimeInButtom(boolean show) {
    }

    public void setShowHeadLiveIcon(boolean show) {
    }

    public void setShowImage(boolean show) {
    }

    public void setChooseStyle(int style) {
    }

    public void setShowCover(boolean show) {
    }

    public void setShowExpression(boolean show) {
    }
}
