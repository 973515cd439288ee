// Stand-in for the host's tab delegate: a tab that a host module supplies, with its structure.
package com.baidu.tbadk.mainTab;

public class TabDelegate {
    private final TabStructure tabStructure = new TabStructure();

    public TabDelegate(android.support.v4.app.Fragment fragment) {
        this.tabStructure.fragment = fragment;
    }

    public boolean isAvailable() {
        return true;
    }

    public TabStructure getTabStructure() {
        return this.tabStructure;
    }
}
