// Stand-in for the host's TbWebViewActivityConfig: opens a web page in the host browser page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class TbWebViewActivityConfig extends IntentConfig {
    public TbWebViewActivityConfig(Context context, String title, String url, boolean isNeedCookie) {
        super(context);
        getIntent().putExtra("title", title);
        getIntent().putExtra("url", url);
        getIntent().putExtra("need_cookie", isNeedCookie);
    }
}
