// Stand-in for the host's layout mode: day or night; one skin only, so views stay as they are.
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
