// Stand-in for the host forum page's tab model: loads the data of a tab under the page's tag.
package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;

public interface FrsModelController {
    void setTag(BdUniqueId tag);

    void loadData(int requestType, int lastVisiblePosition, FrsPageRequest request);
}
