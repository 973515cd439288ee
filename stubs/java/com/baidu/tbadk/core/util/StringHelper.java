// Stand-in for the host's string helper: counts over ten thousand in units of 万.
package com.baidu.tbadk.core.util;

public class StringHelper {
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : (count / 1000) / 10.0 + "万";
    }
}
