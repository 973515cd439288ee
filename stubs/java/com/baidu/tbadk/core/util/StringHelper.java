// Stand-in for the host's StringHelper: counts, times and texts as shown.
package com.baidu.tbadk.core.util;

import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringHelper {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }

    /** 12345 as "1.2万". */
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    public static String formatReadCount(int count) {
        return formatCount(count);
    }

    public static String getFormatTime(long timeSeconds) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(timeSeconds * 1000L));
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    public static String urlEncode(String text) {
        return Uri.encode(text);
    }

    public static String format(CharSequence format, String arg) {
        return String.format(String.valueOf(format), arg);
    }
}
