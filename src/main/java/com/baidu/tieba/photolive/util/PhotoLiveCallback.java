/*
 * Callback the live page implements. It joins LiveCallback and the scroll tracker's item-selected
 * listener and adds two events: floor info with a count, and the loading of a floor's sub posts,
 * flagged by whether they came from the network.
 */
package com.baidu.tieba.photolive.util;

import com.baidu.tbadk.live.callback.LiveCallback;

/**
 * What the live page is told: the floor now at the reading line and the load of its comments
 * (from the scroll tracker); the anchor results of the live tasks come through LiveCallback.
 */
public interface PhotoLiveCallback extends LiveCallback, PhotoLiveScrollTracker.OnItemSelectedListener {
    void setFloorInfo(int floor, int count);

    void onSubPostsLoaded(int floor, int resId, boolean isNetwork);
}
