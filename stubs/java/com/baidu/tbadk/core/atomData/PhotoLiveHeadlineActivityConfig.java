// Stand-in for the host's PhotoLiveHeadlineActivityConfig: opens the grab-headline page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class PhotoLiveHeadlineActivityConfig extends IntentConfig {
    public PhotoLiveHeadlineActivityConfig(Context context) {
        super(context);
    }

    public PhotoLiveHeadlineActivityConfig createConfig(String forumId, String threadId, int from, String userId, String portrait) {
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("from", from);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("portrait", portrait);
        return this;
    }
}
