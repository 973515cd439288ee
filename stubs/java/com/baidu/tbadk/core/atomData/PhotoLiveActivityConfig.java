// Stand-in for the host's PhotoLiveActivityConfig: opens the live page of a thread.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class PhotoLiveActivityConfig extends IntentConfig {
    private PhotoLiveActivityConfig(Context context, String threadId) {
        super(context);
        getIntent().putExtra("thread_id", threadId);
    }

    public static class Builder {
        private final PhotoLiveActivityConfig config;

        public Builder(Context context, String threadId) {
            this.config = new PhotoLiveActivityConfig(context, threadId);
        }

        public PhotoLiveActivityConfig build() {
            return this.config;
        }
    }
}
