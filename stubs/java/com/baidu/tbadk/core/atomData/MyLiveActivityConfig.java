// Stand-in for the host's MyLiveActivityConfig: opens the my-lives page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class MyLiveActivityConfig extends IntentConfig {
    public MyLiveActivityConfig(Context context) {
        super(context);
    }
}
