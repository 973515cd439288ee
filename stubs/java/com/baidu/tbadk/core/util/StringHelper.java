// Stand-in for the host's string helper: emptiness checks and a count as text (over ten thousand in
// units of 万).
package com.baidu.tbadk.core.util;

public class StringHelper {
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : (count / 1000) / 10.0 + "万";
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
