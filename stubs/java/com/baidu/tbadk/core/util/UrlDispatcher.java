// Stand-in for the host's link dispatcher: a link opens as a view intent (the web page or the page of
// its scheme), which the host would start.
package com.baidu.tbadk.core.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.tbadk.TbPageContext;

public class UrlDispatcher {
    private static final UrlDispatcher instance = new UrlDispatcher();

    public static UrlDispatcher getInstance() {
        return instance;
    }

    public void openLink(TbPageContext<?> pageContext, String[] links) {
        if (links != null && links.length > 0 && !TextUtils.isEmpty(links[0])) {
            pageContext.getPageActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0])));
        }
    }
}
