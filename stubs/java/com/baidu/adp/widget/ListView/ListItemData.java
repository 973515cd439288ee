// Stand-in for the host framework's ListItemData: an item of a typed list.
package com.baidu.adp.widget.ListView;

public interface ListItemData {
}
