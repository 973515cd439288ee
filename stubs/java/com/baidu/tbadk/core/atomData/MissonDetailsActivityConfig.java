// Stand-in for the host's MissonDetailsActivityConfig: opens mission details for the host, for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.frameworkData.IntentAction;

public class MissonDetailsActivityConfig extends IntentConfig {
    public MissonDetailsActivityConfig(Context context, int requestCode, int currentLevel, String portrait, String userName, String from, String threadId, String threadTitle, String forumName, long forumId, int floorNum, int isMember, AntiData antiData, String fansName) {
        super(context);
        getIntent().putExtra("current_level", currentLevel);
        getIntent().putExtra("portrait", portrait);
        getIntent().putExtra("user_name", userName);
        getIntent().putExtra("from", from);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("thread_title", threadTitle);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("floor_num", floorNum);
        getIntent().putExtra("is_member", isMember);
        getIntent().putExtra("fans_name", fansName);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
