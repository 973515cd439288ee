// Stand-in for the host's WriteActivityConfig: opens the write page (a host page), for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class WriteActivityConfig extends IntentConfig {
    public WriteActivityConfig(Context context, int type, String forumId, String forumName, String threadId, String floorId, int floorNum, AntiData antiData, int requestCode, boolean isAd, boolean isAddition, String additionData, boolean isVcode, boolean isGift, String prefix, Object writeData, Object location, int isMember, String from) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("forum_id", forumId).putExtra("forum_name", forumName).putExtra("thread_id", threadId)
                .putExtra("floor_num", floorNum).putExtra("anti_data", antiData).putExtra("is_member", isMember).putExtra("from", from);
    }
}
