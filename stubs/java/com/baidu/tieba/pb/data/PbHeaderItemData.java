// Stand-in for the host's PbHeaderItemData: a header row of a post list.
package com.baidu.tieba.pb.data;

public class PbHeaderItemData {
}
