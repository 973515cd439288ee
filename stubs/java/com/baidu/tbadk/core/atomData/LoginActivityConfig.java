// Stand-in for the host's LoginActivityConfig: opens the login page, a host page, for a result.
package com.baidu.tbadk.core.atomData;

import android.app.Activity;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class LoginActivityConfig extends IntentConfig {
    public LoginActivityConfig(Activity activity, String info, boolean close, int requestCode) {
        super(activity);
        getIntent().putExtra("info", info);
        getIntent().putExtra("close", close);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
