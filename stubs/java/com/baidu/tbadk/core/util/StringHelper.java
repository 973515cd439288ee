// Stand-in for the host's string helper: emptiness checks and a count as text.
package com.baidu.tbadk.core.util;

public class StringHelper {
    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
