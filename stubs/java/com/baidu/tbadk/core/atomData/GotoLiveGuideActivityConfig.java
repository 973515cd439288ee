// Stand-in for the host's GotoLiveGuideActivityConfig: opens the live guide page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class GotoLiveGuideActivityConfig extends IntentConfig {
    public GotoLiveGuideActivityConfig(Context context) {
        super(context);
    }
}
