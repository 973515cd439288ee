// Stand-in for the host's string helper: emptiness checks and a count as text (over ten thousand in
// units of 万).
package com.baidu.tbadk.core.util;
import android.net.Uri;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    public static String formatNumber(int number) {
        return String.valueOf(number);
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
