// Stand-in for the host's ImageViewerConfig: opens the host image viewer on the given images.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.coreExtra.view.ImageUrlData;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * In this stub createConfig keeps only the urls, index and thread id, and drops its other
 * arguments.
 */
public class ImageViewerConfig extends IntentConfig {
    public ImageViewerConfig(Context context) {
        super(context);
    }

    public ImageViewerConfig createConfig(ArrayList<String> urls, int index, String forumName, String forumId, String threadId, boolean isCdn, String lastId, int imageSource, ConcurrentHashMap<String, ImageUrlData> urlData, boolean isReserve, boolean isHost, boolean isSeeHost, int threadType) {
        getIntent().putStringArrayListExtra("url", urls);
        getIntent().putExtra("index", index);
        getIntent().putExtra("thread_id", threadId);
        return this;
    }
}
