// Stand-in for the host's ThreadExpressionActivityConfig: opens the labels page of a thread, for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.frameworkData.IntentAction;

public class ThreadExpressionActivityConfig extends IntentConfig {
    public ThreadExpressionActivityConfig(Context context, String threadId, boolean isHost, int requestCode, boolean isLiked, String userId, String portrait, long forumId) {
        super(context);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("is_host", isHost);
        getIntent().putExtra("is_liked", isLiked);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("portrait", portrait);
        getIntent().putExtra("forum_id", forumId);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
