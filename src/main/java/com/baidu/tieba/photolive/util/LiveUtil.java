/*
 * Builds and shows a dialog with a thread's live info: its title, the thread-id line from
 * R.string.photo_live_thread_id and, when one is known, the chat group name. The group name is the
 * only state kept. setGroupInfo and handleLiveResult update it, and showLiveInfo reads it on every
 * call.
 */
package com.baidu.tieba.photolive.util;

import android.content.Intent;

import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * The live info of a thread (its title, id and chat group), shown from the more menu; the chat
 * group chosen on the group page (result 23003) is kept for it.
 */
public class LiveUtil {
    private final PhotoLiveActivity activity;
    private String groupName;

    public LiveUtil(PhotoLiveActivity activity) {
        this.activity = activity;
    }

    public void setGroupInfo(PbPageData data, int groupId, String groupName, long groupAuthorId) {
        this.groupName = groupName;
    }

    public void handleLiveResult(Intent intent, PbPageData data) {
        // An intent without a group_name extra keeps the name already stored.
        if (intent != null && intent.getStringExtra("group_name") != null) {
            this.groupName = intent.getStringExtra("group_name");
        }
    }

    public void showLiveInfo(PbPageData data, String threadId) {
        // Without page data or a thread there is nothing to show, so no dialog appears.
        if (data == null || data.getThread() == null) {
            return;
        }
        // A null title becomes an empty first line, so the id line still follows on its own line.
        StringBuilder info = new StringBuilder(data.getThread().getTitle() == null ? "" : data.getThread().getTitle());
        info.append('\n').append(this.activity.getString(R.string.photo_live_thread_id, threadId));
        // Until a group name has been set, the dialog has only the title and id lines.
        if (this.groupName != null) {
            info.append('\n').append(this.groupName);
        }
        TbAlertDialog dialog = new TbAlertDialog(this.activity.getPageContext().getPageActivity());
        dialog.setMessage(info.toString());
        dialog.create(this.activity.getPageContext()).show();
    }
}
