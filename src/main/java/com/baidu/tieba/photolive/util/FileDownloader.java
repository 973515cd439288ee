/*
 * Queues a download of the given URL with Android's DownloadManager, with the title shown in its
 * notification. It returns at once; the transfer runs in the system service.
 */
package com.baidu.tieba.photolive.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Hands a file (the third-party player package) to the system download manager, titled for the
 * notification.
 */
public class FileDownloader {
    public static void download(Activity activity, String url, String fileName, String title) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Uri.parse does no checking; DownloadManager.Request throws IllegalArgumentException for
        // a scheme other than http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        manager.enqueue(request);
    }
}
