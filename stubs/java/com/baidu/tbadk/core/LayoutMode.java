// Stand-in for the host's layout mode: applies the day or night skin to a view tree; one skin here.
package com.baidu.tbadk.core;

import android.view.View;

public class LayoutMode {
    private boolean nightMode;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void onModeChanged(View view) {
    }
}
