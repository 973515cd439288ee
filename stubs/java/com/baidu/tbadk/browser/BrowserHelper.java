// Stand-in for the host's BrowserHelper: opens a web page (host page) or the system browser.
package com.baidu.tbadk.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.TbWebViewActivityConfig;

/**
 * openWebPage ignores its last two flags in this stub, and openInBrowser ignores inner.
 */
public class BrowserHelper {
    public static void openWebPage(Context context, String title, String url, boolean needCookie, boolean a, boolean b) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new TbWebViewActivityConfig(context, title, url, needCookie)));
    }

    public static void openInBrowser(Activity activity, boolean inner, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
