// Stand-in for the host's LiveCardData: a live thread as an item of the forum page's list.
package com.baidu.tbadk.core.data;

import com.baidu.adp.widget.ListView.ListItemData;

import tbclient.ZhiBoInfoTW;

public class LiveCardData implements ListItemData {
    private ZhiBoInfoTW info;
    private int showStyle;

    /** Takes the live thread and a card style other than the previous card's. */
    public void parseProto(ZhiBoInfoTW info, int lastShowStyle) {
        this.info = info;
        this.showStyle = PhotoLiveCardData.getRandom(3, lastShowStyle);
    }

    public ZhiBoInfoTW getInfo() {
        return this.info;
    }

    public int getShowStyle() {
        return this.showStyle;
    }
}
