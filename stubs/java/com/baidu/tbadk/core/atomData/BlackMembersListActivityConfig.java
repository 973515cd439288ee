// Stand-in for the host's BlackMembersListActivityConfig: opens the muted users page, from the live
// page or not.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class BlackMembersListActivityConfig extends IntentConfig {
    public BlackMembersListActivityConfig(Context context, boolean isFromPhotoLive) {
        super(context);
        getIntent().putExtra("is_from_photo_live", isFromPhotoLive);
    }
}
