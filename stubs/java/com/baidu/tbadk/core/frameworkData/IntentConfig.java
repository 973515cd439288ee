// Stand-in for the host's IntentConfig: the intent of a page, with its extras, request code and how
// it is started; sent as CustomMessage(2002001) it starts the page mapped to its class.
package com.baidu.tbadk.core.frameworkData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentConfig {
    private final Context context;
    private final Intent intent = new Intent();
    private int requestCode;
    private IntentAction intentAction = IntentAction.Activity;

    public IntentConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setIntentAction(IntentAction intentAction) {
        this.intentAction = intentAction;
    }

    /** Starts the intent, for a result when so set and the context is an activity. */
    public void startActivity(Class<?> activityClass) {
        if (activityClass != null) {
            this.intent.setClass(this.context, activityClass);
        }
        if (this.intentAction == IntentAction.ActivityForResult && this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, this.requestCode);
        } else {
            if (!(this.context instanceof Activity)) {
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.context.startActivity(this.intent);
        }
    }
}
