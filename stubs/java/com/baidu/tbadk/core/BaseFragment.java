// Stand-in for the host's fragment base: told when it becomes the shown page of a pager.
package com.baidu.tbadk.core;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    private boolean primary;

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void onChangeSkinType(int skinType) {
    }
}
