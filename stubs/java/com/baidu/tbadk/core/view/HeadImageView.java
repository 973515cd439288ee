// Stand-in for the host's HeadImageView: a TbImageView for portraits, which keeps the URL it was asked
// to load and shows a plain placeholder; round shapes and borders are not drawn here.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;

public class HeadImageView extends TbImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsRound(boolean isRound) {
    }

    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    public void setDrawBorder(boolean drawBorder) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(int width) {
    }

    public void setEvent(TbImageView.ImageLoadListener listener) {
    }
}
