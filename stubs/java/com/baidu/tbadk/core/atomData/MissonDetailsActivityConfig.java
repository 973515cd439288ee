// Stand-in for the host's MissonDetailsActivityConfig: opens the mission details of a host, for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.content.Intent;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * In this stub every argument goes into the intent as an extra, and the page starts for a result.
 */
public class MissonDetailsActivityConfig extends IntentConfig {
    public MissonDetailsActivityConfig(Context context, int requestCode, int currentLevel, String portrait, String userName, String from, String threadId, String threadTitle, String forumName, long forumId, int floorNum, int isMember, AntiData antiData, String fansName) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        Intent intent = getIntent();
        intent.putExtra("current_level", currentLevel);
        intent.putExtra("portrait", portrait);
        intent.putExtra("user_name", userName);
        intent.putExtra("from", from);
        intent.putExtra("thread_id", threadId);
        intent.putExtra("thread_title", threadTitle);
        intent.putExtra("forum_name", forumName);
        intent.putExtra("forum_id", forumId);
        intent.putExtra("floor_num", floorNum);
        intent.putExtra("is_member", isMember);
        intent.putExtra("anti_data", antiData);
        intent.putExtra("fans_name", fansName);
    }
}
