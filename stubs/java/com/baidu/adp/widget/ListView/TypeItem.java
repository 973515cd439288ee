// Stand-in for the host framework's TypeItem: a list item that names the type of its row.
package com.baidu.adp.widget.ListView;

import com.baidu.adp.BdUniqueId;

public interface TypeItem {
    BdUniqueId getType();
}
