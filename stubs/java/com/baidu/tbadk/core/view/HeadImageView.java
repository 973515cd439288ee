// Stand-in for the host's HeadImageView: keeps the URL it was asked to load and shows a plain
// placeholder in its place.
package com.baidu.tbadk.core.view;

import com.baidu.tbadk.widget.TbImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    private String url;
    private boolean isRound;
    private boolean autoChangeStyle;
    private boolean gifIconSupport;
    private boolean drawBorder;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad(String url, int type, boolean fromCache) {
        this.url = url;
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setDefaultBgResource(int resId) {
    }

    public void setDefaultScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setDefaultResource(int resId) {
        setImageResource(resId);
    }

    public void setIsRound(boolean isRound) {
        this.isRound = isRound;
    }

    public void setAutoChangeStyle(boolean autoChangeStyle) {
        this.autoChangeStyle = autoChangeStyle;
    }

    public void setGifIconSupport(boolean gifIconSupport) {
        this.gifIconSupport = gifIconSupport;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(int width) {
    }

    public void setEvent(TbImageView.ImageLoadListener listener) {
    }
}
