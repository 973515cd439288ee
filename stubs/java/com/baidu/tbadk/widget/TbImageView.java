// Stand-in for the host's TbImageView: keeps the URL it was asked to load and shows a plain
// placeholder in its place.
package com.baidu.tbadk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.tbadk.performance.PerfLog;

public class TbImageView extends ImageView {
    private String url;
    private final PerfLog perfLog = new PerfLog();

    public TbImageView(Context context) {
        super(context);
    }

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing: it only keeps the URL and shows a light-grey fill, ignoring type and
     * fromCache.
     */
    public void startLoad(String url, int type, boolean fromCache) {
        this.url = url;
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public String getUrl() {
        return this.url;
    }

    public void setDefaultBg(Drawable drawable) {
        setBackground(drawable);
    }

    public void setDefaultBgResource(int resId) {
        if (resId > 0) {
            setBackgroundResource(resId);
        }
    }

    public void setDefaultResource(int resId) {
        setImageResource(resId);
    }

    public void setDefaultErrorResource(int resId) {
    }

    public void setDefaultScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setInterceptOnClick(boolean intercept) {
    }

    public void setGifIconSupport(boolean support) {
    }

    /**
     * Empty, since this stub never has a load running.
     */
    public void stopLoading() {
    }

    public PerfLog getPerfLog() {
        return this.perfLog;
    }

    public void startLogPerf() {
    }

    public interface ImageLoadListener {
        void onComplete(String url, boolean isCircle);

        void onCancel();
    }
}
