/*
 * Data-less list item whose only job is to report PhotoLiveListManager.mainHeaderId as its view
 * type.
 */
package com.baidu.tieba.photolive.view;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.tieba.photolive.adapter.PhotoLiveListManager;

public class LastFloorUpdateItem
  implements TypeItem
{
  public BdUniqueId getType()
  {
    return PhotoLiveListManager.mainHeaderId;
  }
}
