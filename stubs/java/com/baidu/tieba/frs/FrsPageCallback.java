// Stand-in for the host forum page's callback: a tab's page of items has been loaded.
package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.ListItemData;

import java.util.ArrayList;

public interface FrsPageCallback {
    void onPageLoaded(int tabType, int position, FrsPageResult result, ArrayList<ListItemData> items);
}
