// Stand-in for the host's LoginActivityConfig: opens the host's login page for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class LoginActivityConfig extends IntentConfig {
    public LoginActivityConfig(Context context, String info, boolean close, int requestCode) {
        super(context);
        getIntent().putExtra("info", info);
        getIntent().putExtra("close", close);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
