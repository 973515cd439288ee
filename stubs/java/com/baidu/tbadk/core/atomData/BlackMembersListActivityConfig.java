// Stand-in for the host's BlackMembersListActivityConfig: opens the muted users page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class BlackMembersListActivityConfig extends IntentConfig {
    public BlackMembersListActivityConfig(Context context, boolean fromPhotoLive) {
        super(context);
        getIntent().putExtra("from_photo_live", fromPhotoLive);
    }
}
