package com.baidu.tieba.photolive.util;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;

/**
 * A guest's actions on the host of a live thread: the host's share icon and name open the host's
 * page; on leaving, the host's level tip is shown once.
 */
public class HostLevelHelper {
    private final PhotoLiveActivity activity;
    private final MetaData host;
    private boolean resumed = true;
    private boolean tipShown;

    public HostLevelHelper(PhotoLiveActivity activity, MetaData host) {
        this.activity = activity;
        this.host = host;
    }

    public void registerListener() {
    }

    public void handleGuestAction() {
        if (this.resumed) {
            this.activity.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.activity.getPageContext().getPageActivity(), this.host.getUserId(), this.host.getName_show())));
        }
    }

    public void showHostLevelTips() {
        if (!this.tipShown) {
            this.tipShown = true;
            this.activity.showToast(this.host.getName_show());
        }
    }

    public void onPause() {
        this.resumed = false;
    }

    public void onResume() {
        this.resumed = true;
    }
}
