// Stand-in for the host's BdListViewHelper: the height of a list's top header.
package com.baidu.tbadk.util;

public class BdListViewHelper {
    public enum HeadType {
        DEFAULT
    }

    public static int getHeaderHeight(HeadType type) {
        return 0;
    }
}
