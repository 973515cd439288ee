// Stand-in for the host's compatibility helper.
package com.baidu.tieba.compatible;

import android.widget.ListView;

public class CompatibleUtile {
    public static void scrollListViewTo(ListView listView, int position) {
        listView.smoothScrollToPosition(position);
    }
}
