// Stand-in for the host framework's ListItemAdapter: its ViewHolder keeps a row's view and is kept as
// the view's tag.
package com.baidu.adp.widget.ListView;

import android.view.View;

public class ListItemAdapter {
    public static class ViewHolder {
        private final View view;

        public ViewHolder(View view) {
            this.view = view;
            view.setTag(this);
        }

        public View getView() {
            return this.view;
        }
    }
}
