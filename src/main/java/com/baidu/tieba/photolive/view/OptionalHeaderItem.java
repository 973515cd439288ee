/*
 * A PostData subtype that stands as a marker item in the post list; the list tells it from
 * ordinary posts by the type id it reports.
 */
package com.baidu.tieba.photolive.view;

import com.baidu.adp.BdUniqueId;
import com.baidu.tieba.photolive.adapter.PhotoLiveListManager;
import com.baidu.tieba.tbadkCore.data.PostData;

/**
 * The "go live" row, inserted among the floors of the page data: a post without id or floor.
 */
public class OptionalHeaderItem extends PostData {
    /**
     * Reports the optional header type id, so the list routes it by that id.
     */
    @Override
    public BdUniqueId getType() {
        return PhotoLiveListManager.optionalHeaderId;
    }
}
