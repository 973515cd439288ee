package com.baidu.tieba.photolive.util;

import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.live.callback.LiveCallback;

/**
 * What the live page is told: the floor now at the reading line and the load of its comments
 * (from the scroll tracker), and the anchor results of the live tasks.
 */
public interface PhotoLiveCallback extends LiveCallback, PhotoLiveScrollTracker.OnItemSelectedListener {
    void setFloorInfo(int floor, int count);

    void onSubPostsLoaded(int floor, int resId, boolean isNetwork);

    void onFloorAnti(boolean wasMember, int action, int flag, ProfitData profitData);

    /**
     * A newly selected floor becomes the current floor, and its loaded comments feed the barrage.
     */
    @Override
    default void onItemSelected(int floor, int position) {
        setFloorInfo(floor, 0);
        onSubPostsLoaded(floor, 0, true);
    }

    @Override
    default void onItemScrolled(int floor, int position, boolean isNext) {
    }
}
