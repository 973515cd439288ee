// Stand-in for the host's LayoutMode: restyles views for the day or night skin (one skin only here).
package com.baidu.tbadk.core;

import android.view.View;

public class LayoutMode {
    public void setNightMode(boolean nightMode) {
    }

    public void onModeChanged(View view) {
    }
}
