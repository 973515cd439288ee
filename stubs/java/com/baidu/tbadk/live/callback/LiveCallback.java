// Stand-in for the host's LiveCallback: what a page hears of the live tasks it starts.
package com.baidu.tbadk.live.callback;

import com.baidu.tbadk.core.data.ProfitData;

public interface LiveCallback {
    void onFloorAnti(boolean wasMember, int action, int flag, ProfitData profitData);
}
