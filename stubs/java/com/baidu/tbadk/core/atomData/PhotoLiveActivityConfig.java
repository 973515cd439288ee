// Stand-in for the host's PhotoLiveActivityConfig: opens the live page of a thread, at a reply.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class PhotoLiveActivityConfig extends IntentConfig {
    public PhotoLiveActivityConfig(Context context) {
        super(context);
    }

    public static class Builder {
        private final PhotoLiveActivityConfig config;

        public Builder(Context context, String threadId) {
            this.config = new PhotoLiveActivityConfig(context);
            this.config.getIntent().putExtra("thread_id", threadId);
        }

        public Builder setReplyId(String replyId) {
            this.config.getIntent().putExtra("reply_id", replyId);
            return this;
        }

        public Builder setFrom(String from) {
            this.config.getIntent().putExtra("from", from);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.config.setRequestCode(requestCode);
            return this;
        }

        public PhotoLiveActivityConfig build() {
            return this.config;
        }
    }
}
