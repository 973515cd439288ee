/*
 * A dimmed avatar with a lock badge pinned to its bottom-right corner, built entirely in code.
 * Callers size the whole card, the icon and the badge separately through the three setters, and
 * reach the children through getIcon and getLock.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.pluginPhotoLive.R;

public class PhotoLiveLockedCardView extends RelativeLayout implements View.OnClickListener {
    private HeadImageView iconView;
    private ImageView lockView;

    public PhotoLiveLockedCardView(Context context) {
        super(context);
        this.iconView = new HeadImageView(context);
        this.lockView = new ImageView(context);
        addView(this.iconView);
        // The layout params casts below work only after addView, which gives each child
        // RelativeLayout params.
        addView(this.lockView);
        ((RelativeLayout.LayoutParams) this.lockView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) this.lockView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        DrawableHelper.setImageResource(this.lockView, R.drawable.profit_lock);
        // Alpha 0.3 draws the icon at 30% opacity beneath the fully opaque lock.
        this.iconView.setAlpha(0.3f);
    }

    /**
     * Writes straight into the current layout params, so the card must already have params from a
     * parent. No requestLayout is issued, so new sizes apply on the next layout pass.
     */
    public void setLayoutSize(int width, int height) {
        getLayoutParams().height = height;
        getLayoutParams().width = width;
    }

    public void setIconSize(int width, int height) {
        this.iconView.getLayoutParams().height = height;
        this.iconView.getLayoutParams().width = width;
    }

    public void setLockSize(int width, int height) {
        this.lockView.getLayoutParams().height = height;
        this.lockView.getLayoutParams().width = width;
    }

    public HeadImageView getIcon() {
        return this.iconView;
    }

    public ImageView getLock() {
        return this.lockView;
    }

    @Override
    public void onClick(View view) {
    }
}
