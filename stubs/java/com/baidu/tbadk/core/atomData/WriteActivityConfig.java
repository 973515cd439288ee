// Stand-in for the host's WriteActivityConfig: opens the write page (a host page), for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * In this stub the two constructors put different sets of extras, and each drops some of its
 * arguments.
 */
public class WriteActivityConfig extends IntentConfig {
    /**
     * This constructor drops type, floorId and the ad, addition, vcode, gift, prefix, write-data
     * and location arguments.
     */
    public WriteActivityConfig(Context context, int type, String forumId, String forumName, String threadId, String floorId, int floorNum, AntiData antiData, int requestCode, boolean isAd, boolean isAddition, String additionData, boolean isVcode, boolean isGift, String prefix, Object writeData, Object location, int isMember, String from) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("forum_id", forumId).putExtra("forum_name", forumName).putExtra("thread_id", threadId)
                .putExtra("floor_num", floorNum).putExtra("anti_data", antiData).putExtra("is_member", isMember).putExtra("from", from);
    }

    /**
     * This constructor drops anti, addition, prefix, photoInfo and vcode, but unlike the other it
     * keeps type and floor_id.
     */
    public WriteActivityConfig(Context context, int type, String forumId, String forumName, String threadId, String floorId, int floorNum, AntiData anti, int requestCode, boolean isAd, boolean isAddition, Object addition, boolean isGiftPost, boolean isMember, Object prefix, Object photoInfo, Object vcode, int kind) {
        super(context);
        getIntent().putExtra("type", type);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("forum_name", forumName);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("floor_id", floorId);
        getIntent().putExtra("floor_num", floorNum);
        getIntent().putExtra("is_ad", isAd);
        getIntent().putExtra("is_addition", isAddition);
        getIntent().putExtra("is_gift_post", isGiftPost);
        getIntent().putExtra("is_member", isMember);
        getIntent().putExtra("kind", kind);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
