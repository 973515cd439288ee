// Stand-in for the host's day/night layout mode: one skin only, so the views stay as laid out.
package com.baidu.tbadk.core;

import android.view.View;

public class LayoutMode {
    public void setNightMode(boolean nightMode) {
    }

    public void onModeChanged(View view) {
    }
}
