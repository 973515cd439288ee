// Stand-in for the host forum page's registry of the tab types that modules supply.
package com.baidu.tieba.frs;

import java.util.ArrayList;
import java.util.List;

public class FrsTabTypeRegistry {
    private static final FrsTabTypeRegistry instance = new FrsTabTypeRegistry();
    private final List<Integer> tabTypes = new ArrayList<>();

    public static FrsTabTypeRegistry getInstance() {
        return instance;
    }

    public void addTabType(int tabType) {
        if (!this.tabTypes.contains(tabType)) {
            this.tabTypes.add(tabType);
        }
    }
}
