// Stand-in for the host's TbImageView: an ImageView.
package com.baidu.tbadk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TbImageView extends ImageView {
    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
