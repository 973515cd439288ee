// Stand-in for the host's GifView: an image view for animated pictures.
package com.baidu.tbadk.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public void onDestroy() {
    }
}
