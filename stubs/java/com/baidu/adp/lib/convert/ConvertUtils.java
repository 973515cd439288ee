// Stand-in for the host framework's conversion helper.
package com.baidu.adp.lib.convert;

public class ConvertUtils {
    public static long toLong(String value, long defValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
