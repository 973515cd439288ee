// Stand-in for the host's PhotoLiveListActivityConfig: opens a forum's live list.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class PhotoLiveListActivityConfig extends IntentConfig {
    public PhotoLiveListActivityConfig(Context context, String forumId, boolean canShowDeleteButton, int from) {
        super(context);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("can_show_delete_button", canShowDeleteButton);
    }
}
