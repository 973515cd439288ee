/*
 * Builds the for-result launch intent for LiveHostTrickActivity. The first constructor sets up the
 * fans-nickname trick. The others set up the great-call trick, with the shorter ones chaining to
 * the full one, where isUpgrader defaults to false and the no-rights message to empty. The extra
 * keys written here must match the ones the activity reads in onCreate.
 */
package com.baidu.tieba.photolive.hosttrick;

import android.content.Context;
import android.content.Intent;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class LiveHostTrickActivityConfig extends IntentConfig {
    /**
     * The result extra that closeActivity adds after a successful great call.
     */
    public static final String GREATE_CALL_SUCCESS = "greate_call_success";
    public static final String HAS_SET_FANS_NAME_RIGHT = "has_set_fans_name_right";
    public static final String IS_ANCHOR_UPGRADE = "is_anchor_upgrade";
    /**
     * This shares the "fans_nickname" key with the request extra, so the preset nickname and the
     * returned nickname travel under one name.
     */
    public static final String NEW_FANS_NICKNAME = "fans_nickname";
    public static final String NO_RIGHTS_MSG = "no_rights_msg";
    public static final String THREAD_TITLE = "thread_title";
    public static final String TRICK_TYPE = "trick_type";
    public static final int TYPE_FANS_NICK_NAME = 1;
    public static final int TYPE_GREAT_CALL = 2;

    /**
     * The nickname launch passes the current nickname, which the activity puts into the input as a
     * preset.
     */
    public LiveHostTrickActivityConfig(Context context, boolean hasSetFansNameRight, String fansNickName, int requestCode) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        Intent intent = getIntent();
        intent.putExtra("trick_type", TYPE_FANS_NICK_NAME);
        intent.putExtra("fans_nickname", fansNickName);
        intent.putExtra("has_set_fans_name_right", hasSetFansNameRight);
    }

    public LiveHostTrickActivityConfig(Context context, String portrait, String userName, long threadId, String threadTitle, String forumName, int requestCode) {
        this(context, portrait, userName, threadId, threadTitle, forumName, false, requestCode);
    }

    public LiveHostTrickActivityConfig(Context context, String portrait, String userName, long threadId, String threadTitle, String forumName, boolean isUpgrader, int requestCode) {
        this(context, portrait, userName, threadId, threadTitle, forumName, isUpgrader, "", requestCode);
    }

    /**
     * An empty noRightMsg makes the activity fall back to its built-in no-rights string.
     */
    public LiveHostTrickActivityConfig(Context context, String portrait, String userName, long threadId, String threadTitle, String forumName, boolean isUpgrader, String noRightMsg, int requestCode) {
        super(context);
        Intent intent = getIntent();
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        intent.putExtra("trick_type", TYPE_GREAT_CALL);
        intent.putExtra("portrait", portrait);
        intent.putExtra("name_show", userName);
        intent.putExtra("thread_id", threadId);
        intent.putExtra("thread_title", threadTitle);
        intent.putExtra("forum_name", forumName);
        intent.putExtra("is_anchor_upgrade", isUpgrader);
        intent.putExtra("no_rights_msg", noRightMsg);
    }
}
