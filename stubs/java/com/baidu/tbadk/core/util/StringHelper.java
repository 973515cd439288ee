// Stand-in for the host's string helper: a count as text.
package com.baidu.tbadk.core.util;

public class StringHelper {
    public static String formatCount(int count) {
        return String.valueOf(count);
    }
}
