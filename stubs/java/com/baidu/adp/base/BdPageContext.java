// Stand-in for the host framework's page context: the page's activity and its unique id.
package com.baidu.adp.base;

import android.app.Activity;
import android.content.res.Resources;

import com.baidu.adp.BdUniqueId;

public class BdPageContext<T> {
    private final Activity activity;
    private final BdUniqueId uniqueId;

    public BdPageContext(Activity activity, BdUniqueId uniqueId) {
        this.activity = activity;
        this.uniqueId = uniqueId;
    }

    public Activity getPageActivity() {
        return this.activity;
    }

    public Resources getResources() {
        return this.activity.getResources();
    }

    public String getString(int resId) {
        return this.activity.getString(resId);
    }

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }
}
