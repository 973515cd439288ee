// Stand-in for the host's AlbumActivityConfig: opens the album (a host page), for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class AlbumActivityConfig extends IntentConfig {
    public AlbumActivityConfig(Context context, String albumData, int maxCount) {
        super(context);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("album_data", albumData);
        getIntent().putExtra("max_count", maxCount);
    }
}
