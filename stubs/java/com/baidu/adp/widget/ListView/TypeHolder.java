// Stand-in for the host framework's TypeHolder: its ViewHolder keeps a row's view and is kept as
// the view's tag.
package com.baidu.adp.widget.ListView;

import android.view.View;

public class TypeHolder {
    public static class ViewHolder extends ListItemAdapter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
