// Stand-in for the host's DownloadUtils: whether external storage can take a download.
package com.baidu.tbadk.core.util;

import android.os.Environment;

public class DownloadUtils {
    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getStorageErrorMessage() {
        return "存储卡不可用";
    }
}
