// Stand-in for the host forum page's tab models: the page's tag, and the model of each tab type,
// handed to the modules on 2003011.
package com.baidu.tieba.frs;

import android.util.SparseArray;

import com.baidu.adp.BdUniqueId;

public class FrsTabModelHolder {
    public BdUniqueId uniqueId;
    private final SparseArray<FrsModelController> models = new SparseArray<>();

    public void addModel(int tabType, FrsModelController model) {
        this.models.put(tabType, model);
    }

    public FrsModelController getModel(int tabType) {
        return this.models.get(tabType);
    }
}
