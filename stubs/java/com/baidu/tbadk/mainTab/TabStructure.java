// Stand-in for the host's tab structure: the fragment a tab shows.
package com.baidu.tbadk.mainTab;

import android.support.v4.app.Fragment;

public class TabStructure {
    public Fragment fragment;
}
