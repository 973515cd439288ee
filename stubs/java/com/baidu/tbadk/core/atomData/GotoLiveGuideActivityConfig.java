// Stand-in for the host's GotoLiveGuideActivityConfig: opens the live guide, for a result when the
// caller says where it comes from.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class GotoLiveGuideActivityConfig extends IntentConfig {
    public GotoLiveGuideActivityConfig(Context context) {
        super(context);
    }

    public GotoLiveGuideActivityConfig(Context context, int requestCode, String from) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("from", from);
    }
}
