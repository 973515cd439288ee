// Stand-in for the host's compatibility helper.
package com.baidu.tieba.compatible;

import android.view.View;

import android.widget.ListView;

public class CompatibleUtile {
    private static final CompatibleUtile INSTANCE = new CompatibleUtile();

    public static void scrollListViewTo(ListView listView, int position) {
        listView.smoothScrollToPosition(position);
    }

    public static CompatibleUtile getInstance() {
        return INSTANCE;
    }
    public void closeViewGpu(View view) {
        // A software layer turns off hardware rendering for this view.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
