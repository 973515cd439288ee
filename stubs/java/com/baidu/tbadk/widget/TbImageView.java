// Stand-in for the host's TbImageView: keeps the URL it was asked to load and shows a plain
// placeholder in its place.
package com.baidu.tbadk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TbImageView extends ImageView {
    private String url;

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad(String url, int type, boolean fromCache) {
        this.url = url;
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public String getUrl() {
        return this.url;
    }
}
