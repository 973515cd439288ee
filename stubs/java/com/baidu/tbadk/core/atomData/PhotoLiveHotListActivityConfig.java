// Stand-in for the host's PhotoLiveHotListActivityConfig: opens the hot list of a forum's live thread.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class PhotoLiveHotListActivityConfig extends IntentConfig {
    public PhotoLiveHotListActivityConfig(Context context) {
        super(context);
    }

    public PhotoLiveHotListActivityConfig createConfig(String forumId, String threadId) {
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("thread_id", threadId);
        return this;
    }
}
