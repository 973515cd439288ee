// Stand-in for the host framework's string helper.
package com.baidu.adp.lib.util;

public class StringUtils {
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }
}
