// Stand-in for the host's PhotoLiveCommentActivityConfig: opens a floor's comments.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Each argument of createPhotoLiveCommentActivityConfig goes into the intent as an extra in this
 * stub.
 */
public class PhotoLiveCommentActivityConfig extends IntentConfig {
    public PhotoLiveCommentActivityConfig(Context context) {
        super(context);
    }

    public PhotoLiveCommentActivityConfig createPhotoLiveCommentActivityConfig(String threadId, String postId, int from, int floor, int pullCommentPerSec, boolean showKeyboard) {
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("post_id", postId);
        getIntent().putExtra("from", from);
        getIntent().putExtra("floor_num", floor);
        getIntent().putExtra("pull_comment_per_sec", pullCommentPerSec);
        getIntent().putExtra("show_keyboard", showKeyboard);
        return this;
    }
}
