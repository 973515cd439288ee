package com.baidu.tieba.photolive.view;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.tieba.photolive.adapter.PhotoLiveListManager;

public class OptionalHeaderItem implements TypeItem {
    /**
     * Reports the optional header type id, so the list routes it by that id.
     */
    @Override
    public BdUniqueId getType() {
        return PhotoLiveListManager.optionalHeaderId;
    }
}
